/*
 * Keeps a user's level, target and hear-from choices as Compose state and stores them per user as
 * JSON in preference "102". currentUserLevel parses that JSON through parseUserLevelInfo, which
 * also reads a bare array form, and returns the entry for the logged-in uid. saveUserLevel edits
 * that entry and writes the whole list back as an object. It also loads a book's review data on
 * the IO dispatcher into unitInfo and derives today's unlearned words from it.
 */
package welderex.hub

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.UserLevelBean
import cn.telleto.android.digitize.pojo.UserLevelInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.JsonElement
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

class ReviewViewModel : BaseViewModel() {

  val topLevels by lazy {
    BaseApplication.application.resources.getStringArray(R.array.level_selection_top)
  }
  val topLevelDescriptions by lazy {
    BaseApplication.application.resources.getStringArray(R.array.level_selection_top_des)
  }
  val targetOptions by lazy {
    BaseApplication.application.resources.getStringArray(R.array.level_selection_target)
  }
  val fromOptions by lazy {
    BaseApplication.application.resources.getStringArray(R.array.level_selection_from)
  }
  val levelState = mutableStateOf(0)
  /**
   * Starts with every target option chosen; reading targetOptions here resolves that lazy array
   * during construction.
   */
  val targetState = mutableStateOf(targetOptions.toList())
  val hearFromState = mutableStateOf(0)
  val userLevelLiveData = MutableLiveData<UserLevelBean?>()
  var userLevelInfo: UserLevelInfo? = null

  /**
   * The default "{}" is not empty, so it skips the empty shortcut in currentUserLevel and goes
   * through Gson.
   */
  var roleInfoJson by PreferenceSetting("102", defaultValue = "{}")
  var dailyEnglishWordSourceSet by PreferenceSetting("036_2", defaultValue = emptySet<String>())

  /** The app type (preference "095": 8215, the default, or 8012). */
  fun roleCode(): Int {
    val appType by PreferenceSetting("095", 8215)
    return appType
  }

  val levelIds = listOf(5, 6, 7, 8, 9, 10)
  val bookOptions = mutableListOf(
    Pair(BaseApplication.application.resources.getString(R.string.book_middle), 1),
    Pair(BaseApplication.application.resources.getString(R.string.book_gk), 2),
    Pair(BaseApplication.application.resources.getString(R.string.book_z4), 4),
    Pair(BaseApplication.application.resources.getString(R.string.book_z8), 8),
    Pair(BaseApplication.application.resources.getString(R.string.book_t1), 16),
    Pair(BaseApplication.application.resources.getString(R.string.book_t2), 32)
  )
  /**
   * Target label, book label and value per target; four targets share book_t1 and 7, so a value
   * does not identify one target.
   */
  val targetBookPairs = mutableListOf(
    Triple(BaseApplication.application.resources.getString(R.string.target_gk), BaseApplication.application.resources.getString(R.string.book_gk), 2),
    Triple(BaseApplication.application.resources.getString(R.string.target_z4), BaseApplication.application.resources.getString(R.string.book_z4), 4),
    Triple(BaseApplication.application.resources.getString(R.string.target_t1), BaseApplication.application.resources.getString(R.string.book_t1), 7),
    Triple(BaseApplication.application.resources.getString(R.string.target_z8), BaseApplication.application.resources.getString(R.string.book_z8), 5),
    Triple(BaseApplication.application.resources.getString(R.string.target_t2), BaseApplication.application.resources.getString(R.string.book_t2), 6),
    Triple(BaseApplication.application.resources.getString(R.string.target_work), BaseApplication.application.resources.getString(R.string.book_t1), 7),
    Triple(BaseApplication.application.resources.getString(R.string.target_interest), BaseApplication.application.resources.getString(R.string.book_t1), 7),
    Triple(BaseApplication.application.resources.getString(R.string.target_other), BaseApplication.application.resources.getString(R.string.book_t1), 7)
  )

  /**
   * Computed on each read: it re-parses the JSON and sets userLevelInfo. It returns a fresh bean
   * when the string is empty, the list is null, no id matches or anything throws.
   */
  val currentUserLevel: UserLevelBean
    get() = runCatching {
      if (roleInfoJson.isEmpty()) return@runCatching UserLevelBean()
      val info = parseUserLevelInfo()
      userLevelInfo = info
      val levelList = info.list
      if (levelList == null) return@runCatching UserLevelBean()
      val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
      // Takes the first entry with the uid, e.g. ids [a, b] with uid b give the stored b object
      // itself, not a new bean.
      if (levelList.any { it.id == uid }) levelList.filter { it.id == uid }[0]
      else UserLevelBean()
    }.getOrDefault(UserLevelBean())


  /*
    APP内保留的是最初的JSON数组 需使用此方法进行一次转化
   */
  fun parseUserLevelInfo(): UserLevelInfo {
    // The array form [level, targets joined by '|', hearFrom] becomes a one-entry info for the
    // current uid; this path does not assign userLevelInfo.
    if (roleInfoJson.isNotEmpty() && roleInfoJson[0] == '[') {
      return runCatching {
        if (roleInfoJson.isEmpty()) return UserLevelInfo()
        val jsonElement = gson.fromJson(roleInfoJson, JsonElement::class.java)
        val target =
          if (jsonElement.isJsonArray) jsonElement.asJsonArray[1].asString.split("|").filter { it.isNotEmpty() } else listOf()
        val level = if (jsonElement.isJsonArray) jsonElement.asJsonArray[0].asString else ""
        val hearFrom = if (jsonElement.isJsonArray) jsonElement.asJsonArray[2].asString else ""
        val userLevelBean = UserLevelBean().also {
          it.id = WelderexAppAccountApi.getCurrentLoginUserUid()
          // Non-numeric text becomes null, not 0, e.g. "3" gives 3 and "" gives null; hearFrom
          // below is handled the same way.
          it.level = level.toIntOrNull()
          it.hearFrom= hearFrom.toIntOrNull()
          it.target = target
          it.isHearFrom = true
        }
        UserLevelInfo().also { ui ->
          ui.list = ArrayList()
          ui.list!!.add(userLevelBean)
        }
      }.getOrElse { e ->
        WelderexLogApi.exception(BaseViewModel.tag, e)
        // A short array or an element Gson cannot read as a string throws inside runCatching; the
        // error is logged and an empty info is returned.
        UserLevelInfo()
      }
    }
    // Object form; a Gson error here is not caught in this method, so only callers that catch,
    // like currentUserLevel, absorb it.
    val userLevelInfo = gson.fromJson(roleInfoJson, UserLevelInfo::class.java)
    this.userLevelInfo = userLevelInfo
    return userLevelInfo
  }

  fun saveUserLevel(fromLevelChange: Boolean = false, fromPlanGen: Boolean = false) {
    targetState.value.toMutableList().forEachSimple { BaseViewModel.tag.d { "targetStatet是:$it" } }
    // Reading currentUserLevel re-parses storage and points userLevelInfo at the parsed list, so
    // the bean edited below is usually an element of that list.
    val gUserLevelBean = currentUserLevel
    if (gUserLevelBean.id.isEmpty()) gUserLevelBean.id = WelderexAppAccountApi.getCurrentLoginUserUid()
    gUserLevelBean.hearFrom = hearFromState.value
    gUserLevelBean.level = levelState.value
    // A level change keeps existing targets and only fills in target_other when there are none.
    // Any other save takes targetState, falling back to target_other when it is empty, and turns
    // isHearFrom on for plan generation without ever turning it off.
    when {
      fromLevelChange && gUserLevelBean.target.isNullOrEmpty() -> {
        gUserLevelBean.target = listOf(BaseApplication.application.resources.getString(R.string.target_other))
      }
      !fromLevelChange -> {
        if (targetState.value.isEmpty()) {
          gUserLevelBean.target = listOf(BaseApplication.application.resources.getString(R.string.target_other))
        } else {
          gUserLevelBean.target = targetState.value
        }
        gUserLevelBean.isHearFrom = gUserLevelBean.isHearFrom || fromPlanGen
      }
    }
    if (userLevelInfo == null) userLevelInfo = UserLevelInfo()
    if (userLevelInfo!!.list == null) userLevelInfo!!.list = ArrayList()
    if (userLevelInfo!!.list != null) {
      // Only the first entry with this id is removed; the edited bean is then appended, so it
      // moves to the end of the list.
      val old = userLevelInfo!!.list!!.firstOrNull { old -> old.id == gUserLevelBean.id }
      if (old != null) {
        userLevelInfo!!.list?.remove(old)
      }
    }
    userLevelInfo!!.list!!.add(gUserLevelBean)
    // Always writes the object form, so a stored array form is replaced on the first save.
    roleInfoJson = gson.toJson(userLevelInfo)
  }

  private val gson = com.google.gson.Gson()
  // The translation page's view of the user's languages (SearchTranslationFragment).

  /** The user's level settings; its target is the list of chosen target languages. */
  fun getLanguageConfig(): UserLevelBean = currentUserLevel

  /** The target languages offered: (index, option, name used as the tab title). */
  val targetLanguages: List<Triple<Int, String, String>> by lazy {
    targetOptions.mapIndexed { index, option -> Triple(index, option, option) }
  }

  /**
   * The audience mask (a word's renqun bits) of each target language name. The masks of the app
   * are not part of this checkout, so none is known and no word is matched to a language.
   */
  val languageAreas: List<Pair<String, Int>> = emptyList()

  /** Review data of the one book a review card shows. */
  val unitInfo = MutableLiveData<cn.telleto.android.digitize.pojo.MemorizeUnitInfo>()

  /** Loads the review data of [bookId] into [unitInfo], in the review mode stored for the book. */
  fun loadBook(bookId: String) {
    viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
      // The mode is kept per book, e.g. "140_12" for book 12; 1 loads the detailed unit, and any
      // other value loads the plain one.
      val reviewMode by PreferenceSetting("140_$bookId", 0)
      val info = if (reviewMode == 1) {
        cn.telleto.android.digitize.repo.database.api.DBReviewApi.loadMemorizeUnitDetail(bookId)
      } else {
        cn.telleto.android.digitize.repo.database.api.DBReviewApi.loadMemorizeUnit(bookId)
      }
      unitInfo.postValue(info)
    }
  }

  fun refresh(bookId: String) = loadBook(bookId)

  /**
   * Today's words of the shown book's plan not yet learned today (task lists 4 and 5, less list 9
   * of [DBReviewApi.loadMemorizeUnit]), read afresh off the main thread and handed to [callback]
   * on the main thread; empty when today's words are done, null when the book has no plan.
   */
  fun distributeLearningTasks(callback: (ArrayList<String>?) -> Unit) {
    // The plan key is read from the current unitInfo on the caller's thread before launching, so
    // when nothing is loaded yet the result is null.
    val key = unitInfo.value?.reviewPlanCategory?.indexkey
    viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
      // The unit is reloaded by the plan's indexkey, not by a book id.
      val tasks = if (key.isNullOrEmpty()) null
        else cn.telleto.android.digitize.repo.database.api.DBReviewApi.loadMemorizeUnit(key).todayLearnTask
      val words = tasks?.let { t ->
        val learned = t.get(9).orEmpty().toSet()
        // E.g. list 4 [a, b], list 5 [b, c] and list 9 [a] give [b, c].
        ArrayList((t.get(4).orEmpty() + t.get(5).orEmpty()).distinct().filter { it !in learned })
      }
      kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { callback(words) }
    }
  }
}
