/*
 * Reads and updates per-day rows of table_daily_words_study_info, answers two device-feature
 * questions through the PackageManager with the answers cached in static fields, and registers a
 * long list of view-model classes with a builder. The two database methods share one notion of
 * "today": local midnight from Calendar as epoch milliseconds, bound as the zero_time string. They
 * also share the dtype value "8215": the count query always filters on it, and the update falls
 * back to it when its caller passes null. So updateModifyTime writing a nonzero modify_time is
 * what lets a row be counted by getTodayStudyCount. Database failures in both methods are logged
 * under RecommendDbWriter's tag and swallowed, giving a count of 0 or no change, while configure
 * only makes register calls and touches no state of this class.
 */
package welderex.hub;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.app.BaseApplication;

import com.google.android.apps.common.proguard.SideEffectFree;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.welderex.framework.api.WelderexAppDBApi;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.log.api.WelderexLogApi;

import java.util.Calendar;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Final class whose database and device helpers are all static; configure is the one method that
 * needs an instance.
 */
@KeepForSdk
public final class RecommendSaver {

	/**
	 * Cache for the watch-feature lookup. It is null until isWatchDevice first runs, then holds
	 * the PackageManager answer; nothing in this class resets it, so the answer lasts for the life
	 * of the process. The field is public, so other code can set it, and setting it back to null
	 * makes the next isWatchDevice call ask the PackageManager again.
	 */
	@Nullable
	public static Boolean watchFeatureCache;

	/**
	 * Cache for the "cn.google" feature lookup in isCnGoogleDevice, with null meaning not yet
	 * asked. It is filled only on the branch that gets past the watch check, so a watch below SDK
	 * 24 can leave it null indefinitely.
	 */
	@Nullable
	public static Boolean cnGoogleFeatureCache;

	@Nullable
	public static Boolean extraFeatureCache;

	@Nullable
	public static Boolean secondaryFeatureCache;

	/**
	 * Eager single instance, built once when the class initializes; configure is the only instance
	 * method here, so callers need this object to invoke it.
	 */
	public static final RecommendSaver instance;

	static {
		instance = new RecommendSaver();
	}

	/**
	 * Counts today's rows for the given type whose modify_time is not "0" and whose dtype is
	 * "8215". It returns 0 for a null type, for no database, for an empty cursor and after any
	 * exception, since count is assigned only as the last step of the happy path. The cursor is
	 * closed in finally on every path, so closeCursor is handed null when the database could not
	 * be opened.
	 */
	public static int getTodayStudyCount(@org.jetbrains.annotations.Nullable Integer type) {
		int count = 0;
		if (type == null) {
			return 0;
		}
		RecommendDbWriter.Companion dbWriter = RecommendDbWriter.Companion;
		int typeValue = type;
		Cursor cursor = null;

		try {
			// The return value of getInstance is discarded; the database comes from the static
			// openDatabase call that follows, opened with false here while updateModifyTime passes
			// true.
			BaseApplication.Companion.getInstance();
			SQLiteDatabase database = BaseApplication.Companion.openDatabase(false);
			// With no database, cursor stays null, and the isCursorNotEmpty check below keeps the
			// count at 0 instead of reading from it.
			if (database != null) {
				// midnight of the current day
				Calendar today = Calendar.getInstance();
				today.setTimeInMillis(System.currentTimeMillis());
				// Clearing hour, minute, second and millisecond gives local midnight in the
				// default time zone; the order of the four set calls does not change the result.
				// Example: a current time of 14:35:12.250 becomes 00:00:00.000 of the same day,
				// and that instant's epoch milliseconds become the zero_time argument.
				today.set(Calendar.HOUR_OF_DAY, 0);
				today.set(Calendar.SECOND, 0);
				today.set(Calendar.MINUTE, 0);
				today.set(Calendar.MILLISECOND, 0);
				// All four arguments are bound as strings: the midnight milliseconds, the type,
				// the fixed dtype "8215" and "0" for the modify_time exclusion. Example: type 3
				// gives {midnightMillis, "3", "8215", "0"}.
				String[] args = new String[]{String.valueOf(today.getTimeInMillis()), String.valueOf(typeValue), "8215", "0"};

				// count(*) yields one row even when no rows match, so a non-empty cursor holds the
				// answer in column 0. Rows whose modify_time still equals 0 are left out, which is
				// why updateModifyTime must run for a row to be counted.
				String sql = "select count(*) FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? and modify_time!=?;";
				cursor = database.rawQuery(sql, args);
			}

			WelderexAppDBApi.Companion dbApi = WelderexAppDBApi.Companion;
			// The check covers both a null cursor, left by the no-database path, and an empty
			// result; moveToFirst then positions on the single result row before column 0 is read.
			if (dbApi.isCursorNotEmpty(cursor)) {
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			// Any exception from opening, querying or reading is logged with RecommendDbWriter's
			// tag and swallowed, so the method returns 0 rather than throwing.
			WelderexLogApi.INSTANCE.exception(RecommendDbWriter.Companion.getTag(), e);
		} finally {
			// Runs on every path, including after a logged exception, so the cursor is released
			// once the count is read or the query fails.
			WelderexAppDBApi.Companion.closeCursor(cursor);
		}

		return count;
	}

	/**
	 * Answers whether the device declares the android.hardware.type.watch system feature,
	 * consulting hasSystemFeature only while watchFeatureCache is null and returning the cached
	 * value on later calls. The PackageManager is still fetched from the context on every call
	 * before the cache is checked.
	 */
	@SideEffectFree
	@TargetApi(20)
	@KeepForSdk
	public static boolean isWatchDevice(@NonNull Context content) {
		PackageManager packageManager = content.getPackageManager();
		if (watchFeatureCache == null) {
			// The primitive result is boxed into the static cache, and the return below unboxes
			// that same field.
			watchFeatureCache = packageManager.hasSystemFeature("android.hardware.type.watch");
		}
		return watchFeatureCache;
	}

	/**
	 * Returns true in two cases: a watch running below SDK 24, or a device declaring the
	 * "cn.google" feature on an SDK below 26 or at 30 and above. Worked cases: a watch on SDK 23
	 * gives true without the feature being read; SDK 28 with the feature gives false; SDK 25 or 31
	 * with the feature gives true; without the feature the result is false unless the first case
	 * applies.
	 */
	@TargetApi(26)
	@KeepForSdk
	public static boolean isCnGoogleDevice(@NonNull Context c) {
		// isWatchDevice runs first on every call, so this method also fills watchFeatureCache as a
		// side effect; a watch on SDK 24 or later falls through to the feature check like any
		// other device.
		if (isWatchDevice(c) && Build.VERSION.SDK_INT < 24) {
			return true;
		} else {
			// Filled lazily, like the watch cache, and kept for the process; only the first call
			// that reaches this branch asks the PackageManager.
			if (cnGoogleFeatureCache == null) {
				cnGoogleFeatureCache = c.getPackageManager().hasSystemFeature("cn.google");
			}

			if (cnGoogleFeatureCache) {
				// The feature counts only outside the range 26 to 29 inclusive; with the feature
				// present, SDK 26, 27, 28 and 29 all return false, while 25 and 30 return true.
				if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 30) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Stamps modify_time on today's row matched by uwid, type and dtype, which makes it a row
	 * getTodayStudyCount counts. The method returns without touching the database when uwid is
	 * null or empty or category is null. A null dtype falls back to "8215", the same value the
	 * count query uses. Errors are logged and swallowed, so the caller gets no signal that the
	 * update failed.
	 */
	public static void updateModifyTime(@org.jetbrains.annotations.Nullable Integer category, @org.jetbrains.annotations.Nullable String uwid, @org.jetbrains.annotations.Nullable String dtype) {
		if (uwid == null || uwid.length() == 0 || category == null) {
			return;
		}

		RecommendDbWriter.Companion lock = RecommendDbWriter.Companion;
		int categoryValue = category;
		// The update runs while holding the RecommendDbWriter.Companion monitor, so code that
		// synchronizes on that same object cannot interleave with it. getTodayStudyCount does not
		// take this lock for its read.
		synchronized (lock) {
			try {
				BaseApplication.Companion.getInstance();
				// Opened with true here, against false in getTodayStudyCount; a null result skips
				// the update entirely.
				SQLiteDatabase db = BaseApplication.Companion.openDatabase(true);
				// Read before the null check on db, so the server time is fetched even when no
				// database is available.
				long serverTime = WelderexAppEnvApi.Companion.getServertime();
				if (db != null) {
					Object[] args = new Object[5];
					String sql = "update table_daily_words_study_info set modify_time=? where zero_time=? and uwid=? and type = ? and dtype = ?";
					// Caller-supplied dtype values are bound as given, so rows updated with
					// anything other than "8215" are not seen by getTodayStudyCount.
					String dtypeString = dtype != null ? dtype : "8215";
					// modify_time gets the server time integer-divided by 1000. Example: 5,999
					// becomes 5, and any value below 1000 becomes 0. zero_time below, in contrast,
					// stays in milliseconds.
					args[0] = serverTime / 1000L;
					// midnight of the current day
					Calendar today = Calendar.getInstance();
					today.setTimeInMillis(System.currentTimeMillis());
					// Same local-midnight computation as getTodayStudyCount, so both methods
					// address the same zero_time for a given day. A call made just after midnight
					// targets the new day's rows, not the ones written before midnight.
					today.set(Calendar.HOUR_OF_DAY, 0);
					today.set(Calendar.SECOND, 0);
					today.set(Calendar.MINUTE, 0);
					today.set(Calendar.MILLISECOND, 0);
					// Passed as a string, matching the string the count query binds for zero_time.
					args[1] = String.valueOf(today.getTimeInMillis());
					args[2] = uwid;
					// Bound as an Integer object here, while the count query binds the type as a
					// string.
					args[3] = categoryValue;
					args[4] = dtypeString;
					// An UPDATE that matches no row, for example an unknown uwid or no row yet for
					// today, changes nothing and raises no error, so the call returns silently.
					db.execSQL(sql, args);
				}
			} catch (Exception e) {
				WelderexLogApi.INSTANCE.exception(RecommendDbWriter.Companion.getTag(), e);
			}
		}
	}

	/**
	 * Registers view-model classes with the given builder, each class paired with the static field
	 * a of a short-named class. The method only makes register calls: it reads and writes no state
	 * of this class and returns nothing. So the builder alone decides what a registration does,
	 * including how the order of the calls or a repeated class is handled.
	 */
	public void configure(ViewModelFactoryBuilder builder) {
		// Each call passes the class literal together with its paired value, and the explicit type
		// argument names the same class as the literal. A new view model is added by another line
		// of this same form.
		builder.<PlaceWorkoutViewModel>register(PlaceWorkoutViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.s2.a);
		builder.<SimpleChallengeDetailViewModel>register(SimpleChallengeDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.k6.a);
		builder.<PlaceDietPickViewModel>register(PlaceDietPickViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.t2.a);
		builder.<PlaceMealAddViewModel>register(PlaceMealAddViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.v2.a);
		builder.<PlaceDietPickMasterViewModel>register(PlaceDietPickMasterViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.u2.a);
		builder.<PlaceMealRemindViewModel>register(PlaceMealRemindViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.w2.a);
		builder.<StoreProductsViewModel>register(StoreProductsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.m1.a);
		builder.<SelectProductsViewModel>register(SelectProductsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.l1.a);
		builder.<OthersProfileInfoViewModel>register(OthersProfileInfoViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.h2.a);
		builder.<SettingNickNameViewModel>register(SettingNickNameViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.u5.a);
		builder.<ModifyBgImageViewModel>register(ModifyBgImageViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.k1.a);
		builder.<ModifyAvatarViewModel>register(ModifyAvatarViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.j1.a);
		builder.<TodaySleepTrackerViewModel>register(TodaySleepTrackerViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.e4.a);
		builder.<ProfileUpdateEventViewModel>register(ProfileUpdateEventViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.a2.a);
		builder.<DetailRewardsViewModel>register(DetailRewardsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.d2.a);
		builder.<TaskRewardsViewModel>register(TaskRewardsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.z1.a);
		builder.<SleepTrackerViewModel>register(SleepTrackerViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.f4.a);
		builder.<SettingBirthdayViewModel>register(SettingBirthdayViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.r5.a);
		builder.<SettingBodyWeightViewModel>register(SettingBodyWeightViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.s5.a);
		builder.<SettingBodyTargetWeightViewModel>register(SettingBodyTargetWeightViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.q5.a);
		builder.<MessageCommentsViewModel>register(MessageCommentsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.c3.a);
		builder.<PlaceListViewModel>register(PlaceListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.t0.a);
		builder.<DietPerDayListViewModel>register(DietPerDayListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.d3.a);
		builder.<WorkoutDetailFinishedViewModel>register(WorkoutDetailFinishedViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.n4.a);
		builder.<WorkoutRunBeachViewModel>register(WorkoutRunBeachViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.q4.a);
		builder.<WorkoutDetailUnFinishedViewModel>register(WorkoutDetailUnFinishedViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.p4.a);
		builder.<WorkoutDetailNoPlanViewModel>register(WorkoutDetailNoPlanViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.o4.a);
		builder.<SettingPrivacyViewModel>register(SettingPrivacyViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.z4.a);
		builder.<SettingPsTkViewModel>register(SettingPsTkViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.a5.a);
		builder.<SettingPsWcViewModel>register(SettingPsWcViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.c5.a);
		builder.<SettingPsTdViewModel>register(SettingPsTdViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.b5.a);
		builder.<SetTargetStepsVIewModel>register(SetTargetStepsVIewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.b3.a);
		builder.<SettingUnitViewModel>register(SettingUnitViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.d5.a);
		builder.<SettingAppBgTypeViewModel>register(SettingAppBgTypeViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.e5.a);
		builder.<SettingCardBgTypeViewModel>register(SettingCardBgTypeViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.f5.a);
		builder.<SettingBgColorViewModel>register(SettingBgColorViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.g5.a);
		builder.<SettingWcAssitantViewModel>register(SettingWcAssitantViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.j5.a);
		builder.<SettingVoiceAssitantViewModel>register(SettingVoiceAssitantViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.k5.a);
		builder.<SettingPursAiViewModel>register(SettingPursAiViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.v4.a);
		builder.<ActivitiesViewModel>register(ActivitiesViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.m2.a);
		builder.<SettingPSwViewModel>register(SettingPSwViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.x4.a);
		builder.<SettingPPsViewModel>register(SettingPPsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.w4.a);
		builder.<SettingPSwcViewModel>register(SettingPSwcViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.y4.a);
		builder.<SettingWearInvalideViewModel>register(SettingWearInvalideViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.t5.a);
		builder.<GradientColorViewModel>register(GradientColorViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.q6.a);
		builder.<ProductCategoryConfigViewModel>register(ProductCategoryConfigViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.y0.a);
		builder.<IncomeDetailViewModel>register(IncomeDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.w0.a);
		builder.<DepositCertificationUserViewModel>register(DepositCertificationUserViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.v0.a);
		builder.<CertificationProductViewModel>register(CertificationProductViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.x0.a);
		builder.<DepositFormViewModel>register(DepositFormViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.a1.a);
		builder.<OrderViewModel>register(OrderViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.z0.a);
		builder.<ProductConfigViewModel>register(ProductConfigViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.b1.a);
		builder.<MyRecommendViewModel>register(MyRecommendViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.c1.a);
		builder.<MyFansViewModel>register(MyFansViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.d1.a);
		builder.<MyMessageListViewModel>register(MyMessageListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.e1.a);
		builder.<MyFollowersViewModel>register(MyFollowersViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.f1.a);
		// Registrations continue in the same form; a line is independent of its neighbours, so
		// lines can be added or removed without changing the others.
		builder.<CaptchaViewModel>register(CaptchaViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.p0.a);
		builder.<LoginViewModel>register(LoginViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.r0.a);
		builder.<RemdLoginViewModel>register(RemdLoginViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.q0.a);
		builder.<SearchContentViewModel>register(SearchContentViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.k2.a);
		builder.<SearchViewModel>register(SearchViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.n1.a);
		builder.<GetVCodeViewModel>register(GetVCodeViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.d.a);
		builder.<ChangePhoneViewModel>register(ChangePhoneViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.e.a);
		builder.<UserInterestPickViewModel>register(UserInterestPickViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.x1.a);
		builder.<UpdateUserInterestViewModel>register(UpdateUserInterestViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.f.a);
		builder.<SwitchLanguageViewModel>register(SwitchLanguageViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.g.a);
		builder.<SplashAdViewModel>register(SplashAdViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.r.a);
		builder.<ShareCenterViewModel>register(ShareCenterViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.s.a);
		builder.<RegisterViewModel>register(RegisterViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.h.a);
		builder.<RemdRegisterViewModel>register(RemdRegisterViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.i.a);
		builder.<QrCodeLoginViewModel>register(QrCodeLoginViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.x.a);
		builder.<QrCodeInfoViewModel>register(QrCodeInfoViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.y.a);
		builder.<NewUsrRewardsViewModel>register(NewUsrRewardsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.b0.a);
		builder.<NewUsrFinishViewModel>register(NewUsrFinishViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.c0.a);
		builder.<MessageVerifyEmailViewModel>register(MessageVerifyEmailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.n0.a);
		builder.<MessageVerifyViewModel>register(MessageVerifyViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.o0.a);
		builder.<InviteRewardsViewModel>register(InviteRewardsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.d0.a);
		builder.<InviteFinishViewModel>register(InviteFinishViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.e0.a);
		builder.<RewardDetailViewModel>register(RewardDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.f0.a);
		builder.<RewardRulesViewModel>register(RewardRulesViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.g0.a);
		builder.<DealMonitorViewModel>register(DealMonitorViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.x5.a);
		builder.<DeleteImageViewModel>register(DeleteImageViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.o1.a);
		builder.<ShoppingViewModel>register(ShoppingViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.a3.a);
		builder.<ShoppingInteractiveViewModel>register(ShoppingInteractiveViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.z2.a);
		builder.<ShoppingCartViewModel>register(ShoppingCartViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.b2.a);
		builder.<StoreVideoViewModel>register(StoreVideoViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.w5.a);
		builder.<StoreITjCartViewModel>register(StoreITjCartViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.v5.a);
		builder.<StoreContentViewModel>register(StoreContentViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.y5.a);
		builder.<ShareWriteQuestionDataViewModel>register(ShareWriteQuestionDataViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.i2.a);
		builder.<StoreType2ViewModel>register(StoreType2ViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.s6.a);
		builder.<StoreType1ViewModel>register(StoreType1ViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.t6.a);
		builder.<StoreType0ViewModel>register(StoreType0ViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.r6.a);
		builder.<LabelDitchVideoViewModel>register(LabelDitchVideoViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.a6.a);
		builder.<ShareTimelineViewModel>register(ShareTimelineViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.j2.a);
		builder.<ShareSquareViewModel>register(ShareSquareViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.n2.a);
		builder.<ProductsClassifyViewModel>register(ProductsClassifyViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.u0.a);
		builder.<ScanResultViewModel>register(ScanResultViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.e2.a);
		builder.<ShareDetailViewModel>register(ShareDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.l2.a);
		builder.<ProductBannerViewModel>register(ProductBannerViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.y1.a);
		builder.<IndexMainPageViewModel>register(IndexMainPageViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.q1.a);
		builder.<IndexConfigViewModel>register(IndexConfigViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.r1.a);
		builder.<IndexLiveViewModel>register(IndexLiveViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.p1.a);
		builder.<IndexDesignerViewModel>register(IndexDesignerViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.s1.a);
		builder.<PlacePrepareViewModel>register(PlacePrepareViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.y2.a);
		builder.<PlaceMinePrepareViewModel>register(PlaceMinePrepareViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.x2.a);
		builder.<DepositAddressPickerViewModel>register(DepositAddressPickerViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.c.a);
		builder.<PreSaleTimeViewModel>register(PreSaleTimeViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.n6.a);
		builder.<PreSaleListViewModel>register(PreSaleListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.p6.a);
		builder.<PreSaleRemindViewModel>register(PreSaleRemindViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.o6.a);
		builder.<SettingUnitCurrencyViewModel>register(SettingUnitCurrencyViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.s0.a);
		builder.<MineSvgaViewModel>register(MineSvgaViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.i1.a);
		builder.<MineDeviceItemViewModel>register(MineDeviceItemViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.h1.a);
		builder.<MineDeviceViewModel>register(MineDeviceViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.g1.a);
		builder.<SystemPushViewModel>register(SystemPushViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.b4.a);
		builder.<NewFansPushViewModel>register(NewFansPushViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.d4.a);
		builder.<NavigatePushViewModel>register(NavigatePushViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.c4.a);
		builder.<StoreOrderCommentViewModel>register(StoreOrderCommentViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.p.a);
		builder.<StoreOrderCommentListViewModel>register(StoreOrderCommentListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.q.a);
		builder.<TeamChannelViewModel>register(TeamChannelViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.g4.a);
		builder.<UpdateChannelViewModel>register(UpdateChannelViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.j4.a);
		builder.<TeamChannelInviteViewModel>register(TeamChannelInviteViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.h4.a);
		builder.<TeamChannelMemberViewModel>register(TeamChannelMemberViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.i4.a);
		builder.<StoreOrdersViewModel>register(StoreOrdersViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.t.a);
		builder.<StoreLogisticsViewModel>register(StoreLogisticsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.u.a);
		builder.<StoreCouponListViewModel>register(StoreCouponListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.f6.a);
		builder.<StoreCouponDetailViewModel>register(StoreCouponDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.e6.a);
		builder.<PreSaleGoodsViewModel>register(PreSaleGoodsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.l6.a);
		builder.<PreSaleDetailViewModel>register(PreSaleDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.m6.a);
		builder.<WorkoutHistoryViewModel>register(WorkoutHistoryViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.r4.a);
		builder.<WorkoutShareViewModel>register(WorkoutShareViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.u4.a);
		builder.<WorkoutRecordViewModel>register(WorkoutRecordViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.s4.a);
		builder.<WorkoutSummaryViewModel>register(WorkoutSummaryViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.t4.a);
		builder.<MyActivityViewModel>register(MyActivityViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.g2.a);
		builder.<QrCodeScanViewModel>register(QrCodeScanViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.z.a);
		builder.<QrCodeResultViewModel>register(QrCodeResultViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.a0.a);
		builder.<RewardsCenterViewModel>register(RewardsCenterViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.f2.a);
		builder.<RewardsHistoryViewModel>register(RewardsHistoryViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.c2.a);
		builder.<ChannelListViewModel>register(ChannelListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.k4.a);
		builder.<ChannelDetailViewModel>register(ChannelDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.m4.a);
		builder.<ChannelSettingViewModel>register(ChannelSettingViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.l4.a);
		builder.<StoreRefundViewModel>register(StoreRefundViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.v.a);
		builder.<StoreRefundDetailViewModel>register(StoreRefundDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.w.a);
		builder.<NoteListViewModel>register(NoteListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.r3.a);
		builder.<NoteDetailViewModel>register(NoteDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.s3.a);
		builder.<NoteEditViewModel>register(NoteEditViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.t3.a);
		builder.<AccountBindViewModel>register(AccountBindViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.l.a);
		builder.<AccountUnbindViewModel>register(AccountUnbindViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.m.a);
		builder.<InvitePosterViewModel>register(InvitePosterViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.o3.a);
		builder.<InviteHistoryViewModel>register(InviteHistoryViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.p3.a);
		builder.<InviteStatisticsViewModel>register(InviteStatisticsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.q3.a);
		builder.<ForgetPasswordViewModel>register(ForgetPasswordViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.j.a);
		builder.<ResetPasswordViewModel>register(ResetPasswordViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.k.a);
		builder.<TravelListViewModel>register(TravelListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.u3.a);
		builder.<TravelDetailViewModel>register(TravelDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.v3.a);
		builder.<TravelCreateViewModel>register(TravelCreateViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.w3.a);
		builder.<TravelEditViewModel>register(TravelEditViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.x3.a);
		builder.<StoreOrderDetailViewModel>register(StoreOrderDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.n.a);
		builder.<StoreOrderPayViewModel>register(StoreOrderPayViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.o.a);
		builder.<SettingNotificationViewModel>register(SettingNotificationViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.b6.a);
		builder.<SettingFloatWindowViewModel>register(SettingFloatWindowViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.c6.a);
		builder.<BillDetailViewModel>register(BillDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.o2.a);
		builder.<BillStatusViewModel>register(BillStatusViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.q2.a);
		builder.<BillVerifyViewModel>register(BillVerifyViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.p2.a);
		builder.<BillUploadViewModel>register(BillUploadViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.r2.a);
		builder.<SearchDesignerViewModel>register(SearchDesignerViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.l5.a);
		builder.<SearchStoreViewModel>register(SearchStoreViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.m5.a);
		builder.<McAppViewModel>register(McAppViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.j0.a);
		builder.<McAppItemViewModel>register(McAppItemViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.k0.a);
		builder.<StoreDesignerViewModel>register(StoreDesignerViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.g6.a);
		builder.<PersonalDesignerViewModel>register(PersonalDesignerViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.h5.a);
		builder.<SettingCouponViewModel>register(SettingCouponViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.i5.a);
		builder.<McApiItemViewModel>register(McApiItemViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.h0.a);
		builder.<McApiViewModel>register(McApiViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.i0.a);
		builder.<StoryMainPageViewModel>register(StoryMainPageViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.d6.a);
		builder.<InviteFriendsViewModel>register(InviteFriendsViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.f3.a);
		builder.<MyInviteGuestViewModel>register(MyInviteGuestViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.n3.a);
		builder.<InviteCodeViewModel>register(InviteCodeViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.k3.a);
		builder.<InviteCodeDetailViewModel>register(InviteCodeDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.j3.a);
		builder.<InviteRuleViewModel>register(InviteRuleViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.l3.a);
		builder.<InviteTrackViewModel>register(InviteTrackViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.m3.a);
		builder.<InviteListViewModel>register(InviteListViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.i3.a);
		builder.<InviteChannelViewModel>register(InviteChannelViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.e3.a);
		builder.<InviteChannelDetailViewModel>register(InviteChannelDetailViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.h3.a);
		builder.<InviteChannelTestViewModel>register(InviteChannelTestViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.g3.a);
		builder.<TravelToolViewModel>register(TravelToolViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.z3.a);
		builder.<BarCodeScanResultViewModel>register(BarCodeScanResultViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.v1.a);
		builder.<TravelInfoViewModel>register(TravelInfoViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.y3.a);
		builder.<TravelMemberDeleteViewModel>register(TravelMemberDeleteViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.a4.a);
		builder.<PicScanResultViewModel>register(PicScanResultViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.u1.a);
		builder.<TravelMemberViewModel>register(TravelMemberViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.w1.a);
		builder.<IndexMusicViewModel>register(IndexMusicViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.z5.a);
		builder.<ShareRankViewModel>register(ShareRankViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.n5.a);
		builder.<LiveViewModel>register(LiveViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.j6.a);
		builder.<ShareCategoryViewModel>register(ShareCategoryViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.p5.a);
		builder.<ShareCategoryGroupViewModel>register(ShareCategoryGroupViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.o5.a);
		builder.<VideoFootItemViewModel>register(VideoFootItemViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.h6.a);
		builder.<AlbumPhotoViewModel>register(AlbumPhotoViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.l0.a);
		builder.<AlbumViewModel>register(AlbumViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.m0.a);
		builder.<VideoFootViewModel>register(VideoFootViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.i6.a);
		// Last registration; after it the method simply returns, making no further call on the
		// builder.
		builder.<CreateBillViewModel>register(CreateBillViewModel.class, com.google.android.gms.internal.mlkit_vision_barcode.t1.a);
	}
}
