/*
 * Turns a layout id plus an inflated root view into the matching data-binding object, and answers
 * the reverse lookups the binding runtime asks a mapper for. A static SparseIntArray maps each
 * supported layout id to a dense internal id from 1 to 202. getDataBinder requires a tag on the
 * root view, splits the internal id into blocks of fifty, and hands it to one of five helper
 * switches; each helper compares the tag with a fixed string before constructing the binding
 * class. getLayoutId and convertBrIdToString read two nested static tables, and
 * collectDependencies returns mappers for two further modules.
 */
package cn.telleto.android.digitize;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.databinding.ActivityActivateByCodeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBindingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCollectionWordLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCommonDictationFinishBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCommonDictationPlayBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCommonDictationSelectionBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDetailExplainWebBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationAddWordBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationAddWordCustomBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationHomeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationHomeSourceBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationMainBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationPlayBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationSelectModelBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationWebDetailBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationWordListBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationWorklistBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDictationWrongwordsBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityExamStartSplitBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxRvBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluClassifyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFytxMainBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityHfshyyscMainBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityIndexV5BindingImpl;
import cn.telleto.android.digitize.databinding.ActivityLessonListBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityListenTrainResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityMyWalletBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityMywalletListDetailBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityNativeBookBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPadMainHomeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPadWordDiscriminationBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadBookshelfBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadTraningContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadingResultBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewStudyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityRobotSingleContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySchoolBooksBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySimpleFragmentContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityUserInfoCollectBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityUserPreferenceChoiceBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonBindingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordExamBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordV5SearchBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWriteGuidePagesBindingBindingImpl;
import cn.telleto.android.digitize.databinding.AnimExamRightWrongBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceEmptyLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBookBianxiShowBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentClassDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBgBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDetailExplainBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDetailV5WebBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogBookVersionSelectBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogCommonDictationTypeBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogQuizSelectSettingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogTodayCalendarBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationAutoplayBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationChartBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationHomeInfoBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationLoadingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationPlayBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationResultBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationResultCheckBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationSourcePagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationWordDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamDetailCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamMultiInputBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamWordDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluCkxxListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluCkxxListRvBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluContentListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFytxMainBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFytxWebBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHelpTitlesListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHfshyyscMainBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeColumnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeLessonListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LessonBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6WordbookBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentIndexV5CategorysBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentIndexV5MarksBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentIndexV5WordsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictationInvitationBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentJoinClassBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentLayoutVipMemberBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentLessonFindBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentLessonFindIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentMenuPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentPadHomeContentBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentParentDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadQuestionResultDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskBottomDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskFiveBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskFourBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskOneBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskSixBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskThreeBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskTwoBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentReadTaskTwoResultDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentRecyclerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScbPadCategorysBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScbPadPagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookUnitsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookWordsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolUnitPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSearchPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSignDailyBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSourceListTeacherBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSuggestViewpagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTaskFiveShowAnswerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTestStartCountDownBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTranslationBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWebCleanLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordDetailV5BindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWorklistParentBindingImpl;
import cn.telleto.android.digitize.databinding.HomeStudyColumnsItemDailyWordLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluCkxxLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluCkxxRvLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluIndexLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemHistoryBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutPurchaseOptionsBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutTranslationPagerBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutTranslationWordEnBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLessonFindBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5BindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5ContentBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5SidebarBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordPageIndicatorBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBindingEmptyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBindingToolbarBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookPlanDurationItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookUnitItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookUnitThinItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookVersionItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookWordsHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookWordsItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutCardSettingDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogOldUserBenefitsBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogScanWordShowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogUserLevelCompleteBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamAllDoneDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamCardDoneDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamExampleSingleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSelectionChipBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSettingDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSplitPhaseItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeBannerBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexCategoryItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexMarkItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5ContentHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5HeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5SidebarHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutInputUnderlineItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutLessonMineAddBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenQuestionChoiceItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenResultContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenSplitPhaseItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenTaskTypeFourBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListenTaskTypeOneBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutLoadingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutMultiImageItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadPlanItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadQuestionChoiceItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadQuestionInputItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReadingResultContentBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewQuestionSelectionSingleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutReviewQuestionsCardBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSceneImgDefBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSchoolLessonItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSecondRvEmptyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutToolbarBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutToolbarCenterizeBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutTranslationRecommendWordHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutUserInfoChipItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutVersionUpgradeDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWebSettingDragableTitleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWebSettingV5BindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordDetailShuxieBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordSearchBdBindingImpl;
import cn.telleto.android.digitize.databinding.MemorizeWordColumnItemMoreLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryV5FragmentBindingImpl;
import cn.telleto.android.digitize.databinding.ViewDictationSourceItemBindingImpl;
import cn.telleto.android.digitize.databinding.ViewDictationWordResultHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.ViewDictationWordResultItemBindingImpl;

import welderex.hub.LayoutTagMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup data sits in static fields filled by static initializers, and no method here writes
 * to them afterwards, so instances carry no state of their own. Supporting a new layout takes four
 * coordinated edits: a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP put, a case in the helper
 * whose fifty-id block holds the constant, and a tag entry in LayoutIdLookup. Leaving out the put
 * makes getDataBinder return null, leaving out the case makes the helper return null, and leaving
 * out the tag makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Internal ids start at 1 because SparseIntArray.get reports an absent key as 0, and
   * getDataBinder treats any value not above 0 as a layout it does not handle. A real layout given
   * 0 would be unreachable. The values are consecutive so that (id - 1) / 50 yields a block number
   * with no holes. This constant, 1, gives (1 - 1) / 50 = 0 and is built in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYACTIVATEBYCODE = 1;
  
  private static final int LAYOUT_ACTIVITYCLEANWEBVIEWBINDING = 2;
  
  private static final int LAYOUT_ACTIVITYCOLLECTIONWORDLAYOUT = 3;
  
  private static final int LAYOUT_ACTIVITYCOMMONDICTATIONFINISH = 4;
  
  private static final int LAYOUT_ACTIVITYCOMMONDICTATIONPLAY = 5;
  
  private static final int LAYOUT_ACTIVITYCOMMONDICTATIONSELECTION = 6;
  
  private static final int LAYOUT_ACTIVITYDETAILEXPLAINWEB = 7;
  
  private static final int LAYOUT_ACTIVITYDICTATIONADDWORD = 8;
  
  private static final int LAYOUT_ACTIVITYDICTATIONADDWORDCUSTOM = 9;
  
  /**
   * Value 10 falls in block (10 - 1) / 50 = 0. The block is computed from the number, not looked
   * up. Renumbering any constant can therefore move it into another helper's range, and its case
   * would then have to move into that helper too, or getDataBinder would return null for the
   * layout.
   */
  private static final int LAYOUT_ACTIVITYDICTATIONHOME = 10;
  
  private static final int LAYOUT_ACTIVITYDICTATIONHOMESOURCE = 11;
  
  private static final int LAYOUT_ACTIVITYDICTATIONMAIN = 12;
  
  private static final int LAYOUT_ACTIVITYDICTATIONPLAY = 13;
  
  private static final int LAYOUT_ACTIVITYDICTATIONSELECTMODEL = 14;
  
  private static final int LAYOUT_ACTIVITYDICTATIONWEBDETAIL = 15;
  
  private static final int LAYOUT_ACTIVITYDICTATIONWORDLIST = 16;
  
  private static final int LAYOUT_ACTIVITYDICTATIONWORKLIST = 17;
  
  private static final int LAYOUT_ACTIVITYDICTATIONWRONGWORDS = 18;
  
  private static final int LAYOUT_ACTIVITYEXAMSTARTSPLIT = 19;
  
  private static final int LAYOUT_ACTIVITYFULUCKXX = 20;
  
  private static final int LAYOUT_ACTIVITYFULUCKXXRV = 21;
  
  private static final int LAYOUT_ACTIVITYFULUCLASSIFY = 22;
  
  private static final int LAYOUT_ACTIVITYFULUSTUDY = 23;
  
  private static final int LAYOUT_ACTIVITYFYTXMAIN = 24;
  
  private static final int LAYOUT_ACTIVITYHFSHYYSCMAIN = 25;
  
  private static final int LAYOUT_ACTIVITYINDEXV5 = 26;
  
  private static final int LAYOUT_ACTIVITYLESSONLIST = 27;
  
  private static final int LAYOUT_ACTIVITYLISTENTRAINRESULT = 28;
  
  private static final int LAYOUT_ACTIVITYMYWALLET = 29;
  
  private static final int LAYOUT_ACTIVITYMYWALLETLISTDETAIL = 30;
  
  private static final int LAYOUT_ACTIVITYNATIVEBOOK = 31;
  
  private static final int LAYOUT_ACTIVITYPADMAINHOME = 32;
  
  private static final int LAYOUT_ACTIVITYPADWORDDISCRIMINATION = 33;
  
  private static final int LAYOUT_ACTIVITYREADBOOKSHELF = 34;
  
  private static final int LAYOUT_ACTIVITYREADTRANINGCONTENT = 35;
  
  private static final int LAYOUT_ACTIVITYREADINGRESULT = 36;
  
  private static final int LAYOUT_ACTIVITYREVIEWINDEX = 37;
  
  private static final int LAYOUT_ACTIVITYREVIEWSTUDY = 38;
  
  private static final int LAYOUT_ACTIVITYROBOTSINGLECONTENT = 39;
  
  private static final int LAYOUT_ACTIVITYSCENEIMAGESHOW = 40;
  
  private static final int LAYOUT_ACTIVITYSCHOOLBOOKS = 41;
  
  private static final int LAYOUT_ACTIVITYSIMPLEFRAGMENTCONTENT = 42;
  
  private static final int LAYOUT_ACTIVITYUSERINFOCOLLECT = 43;
  
  private static final int LAYOUT_ACTIVITYUSERPREFERENCECHOICE = 44;
  
  private static final int LAYOUT_ACTIVITYVIDEOMICROLESSONBINDING = 45;
  
  private static final int LAYOUT_ACTIVITYWORDEXAM = 46;
  
  private static final int LAYOUT_ACTIVITYWORDV5SEARCH = 47;
  
  private static final int LAYOUT_ACTIVITYWRITEGUIDEPAGESBINDING = 48;
  
  private static final int LAYOUT_ANIMEXAMRIGHTWRONG = 49;
  
  /**
   * Id 50 closes block 0: (50 - 1) / 50 = 49 / 50, which integer division truncates to 0. Its case
   * is the last one in internalGetViewDataBinding0, and the following constant is the first one
   * served by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_COLLECTIONSUBSTANCEEDITFRAGMENT = 50;
  
  /**
   * Id 51 opens block 1, since (51 - 1) / 50 = 1. Every constant from here through 100 must have
   * its case in internalGetViewDataBinding1. A case written for 51 in the block-0 helper would
   * never run, because getDataBinder calls exactly one helper per id.
   */
  private static final int LAYOUT_COLLECTIONSUBSTANCEEMPTYLAYOUT = 51;
  
  private static final int LAYOUT_FRAGMENTBOOKBIANXISHOW = 52;
  
  private static final int LAYOUT_FRAGMENTCLASSDETAIL = 53;
  
  private static final int LAYOUT_FRAGMENTCOLLECTIONWORDSPAD = 54;
  
  private static final int LAYOUT_FRAGMENTCONTENTPAGEWEB = 55;
  
  private static final int LAYOUT_FRAGMENTCONTENTPAGEWEBBG = 56;
  
  private static final int LAYOUT_FRAGMENTCONTENTPAGEWEBCARD = 57;
  
  private static final int LAYOUT_FRAGMENTCREATEBOOKPLAN = 58;
  
  private static final int LAYOUT_FRAGMENTDETAILEXPLAIN = 59;
  
  private static final int LAYOUT_FRAGMENTDETAILV5WEB = 60;
  
  private static final int LAYOUT_FRAGMENTDIALOGBOOKVERSIONSELECT = 61;
  
  private static final int LAYOUT_FRAGMENTDIALOGCOMMONDICTATIONTYPE = 62;
  
  private static final int LAYOUT_FRAGMENTDIALOGQUIZSELECTSETTING = 63;
  
  private static final int LAYOUT_FRAGMENTDIALOGTODAYCALENDAR = 64;
  
  private static final int LAYOUT_FRAGMENTDICTINDEX = 65;
  
  private static final int LAYOUT_FRAGMENTDICTATIONAUTOPLAY = 66;
  
  private static final int LAYOUT_FRAGMENTDICTATIONCHART = 67;
  
  private static final int LAYOUT_FRAGMENTDICTATIONHOMEINFO = 68;
  
  private static final int LAYOUT_FRAGMENTDICTATIONLOADING = 69;
  
  private static final int LAYOUT_FRAGMENTDICTATIONPLAY = 70;
  
  private static final int LAYOUT_FRAGMENTDICTATIONRESULT = 71;
  
  private static final int LAYOUT_FRAGMENTDICTATIONRESULTCHECK = 72;
  
  private static final int LAYOUT_FRAGMENTDICTATIONSOURCEPAGER = 73;
  
  /**
   * Ids 1 to 201 follow the ASCII order of their layout names, in which '_' sorts before lowercase
   * letters; that is why fragment_dict_index (65) precedes fragment_dictation_autoplay (66). By
   * name, fragment_dictation_invitation would sort between fragment_dictation_home_info and
   * fragment_dictation_loading, but it holds 202 instead. A layout's place in the name order
   * therefore does not tell you its id.
   */
  private static final int LAYOUT_FRAGMENTDICTATIONWORDDETAIL = 74;
  
  private static final int LAYOUT_FRAGMENTEXAMDETAILCARD = 75;
  
  private static final int LAYOUT_FRAGMENTEXAMMULTIINPUT = 76;
  
  private static final int LAYOUT_FRAGMENTEXAMSELECTIONS = 77;
  
  private static final int LAYOUT_FRAGMENTEXAMWORDDETAIL = 78;
  
  private static final int LAYOUT_FRAGMENTFULUCKXXLIST = 79;
  
  private static final int LAYOUT_FRAGMENTFULUCKXXLISTRV = 80;
  
  private static final int LAYOUT_FRAGMENTFULUCONTENTLIST = 81;
  
  private static final int LAYOUT_FRAGMENTFULUINDEX = 82;
  
  private static final int LAYOUT_FRAGMENTFYTXMAIN = 83;
  
  private static final int LAYOUT_FRAGMENTFYTXWEB = 84;
  
  private static final int LAYOUT_FRAGMENTHELPTITLESLIST = 85;
  
  private static final int LAYOUT_FRAGMENTHFSHYYSCMAIN = 86;
  
  private static final int LAYOUT_FRAGMENTHOMECOLUMNLAYOUT = 87;
  
  private static final int LAYOUT_FRAGMENTHOMELESSONLIST = 88;
  
  private static final int LAYOUT_FRAGMENTHOMEMAINV6LESSON = 89;
  
  private static final int LAYOUT_FRAGMENTHOMEMAINV6WORDBOOK = 90;
  
  private static final int LAYOUT_FRAGMENTINDEXV5CATEGORYS = 91;
  
  private static final int LAYOUT_FRAGMENTINDEXV5MARKS = 92;
  
  private static final int LAYOUT_FRAGMENTINDEXV5WORDS = 93;
  
  private static final int LAYOUT_FRAGMENTJOINCLASS = 94;
  
  private static final int LAYOUT_FRAGMENTLAYOUTVIPMEMBER = 95;
  
  private static final int LAYOUT_FRAGMENTLESSONFIND = 96;
  
  private static final int LAYOUT_FRAGMENTLESSONFINDINDEX = 97;
  
  private static final int LAYOUT_FRAGMENTMENUPAD = 98;
  
  private static final int LAYOUT_FRAGMENTPADHOMECONTENT = 99;
  
  /**
   * Id 100 is the last value of block 1: (100 - 1) / 50 = 99 / 50 = 1. Its case ends
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTPARENTDETAIL = 100;
  
  /**
   * Id 101 starts block 2, since (101 - 1) / 50 = 2, so internalGetViewDataBinding2 handles this
   * constant through 150.
   */
  private static final int LAYOUT_FRAGMENTREADQUESTIONRESULTDIALOG = 101;
  
  private static final int LAYOUT_FRAGMENTREADTASKBOTTOMDIALOG = 102;
  
  private static final int LAYOUT_FRAGMENTREADTASKFIVE = 103;
  
  private static final int LAYOUT_FRAGMENTREADTASKFOUR = 104;
  
  private static final int LAYOUT_FRAGMENTREADTASKONE = 105;
  
  private static final int LAYOUT_FRAGMENTREADTASKSIX = 106;
  
  private static final int LAYOUT_FRAGMENTREADTASKTHREE = 107;
  
  private static final int LAYOUT_FRAGMENTREADTASKTWO = 108;
  
  private static final int LAYOUT_FRAGMENTREADTASKTWORESULTDIALOG = 109;
  
  private static final int LAYOUT_FRAGMENTRECYCLER = 110;
  
  private static final int LAYOUT_FRAGMENTSCBPADCATEGORYS = 111;
  
  private static final int LAYOUT_FRAGMENTSCBPADPAGER = 112;
  
  private static final int LAYOUT_FRAGMENTSCHOOLBOOKSELECT = 113;
  
  private static final int LAYOUT_FRAGMENTSCHOOLBOOKSELECTDIALOG = 114;
  
  private static final int LAYOUT_FRAGMENTSCHOOLBOOKUNITS = 115;
  
  private static final int LAYOUT_FRAGMENTSCHOOLBOOKWORDS = 116;
  
  private static final int LAYOUT_FRAGMENTSCHOOLUNITPAD = 117;
  
  private static final int LAYOUT_FRAGMENTSEARCHPAD = 118;
  
  private static final int LAYOUT_FRAGMENTSIGNDAILY = 119;
  
  private static final int LAYOUT_FRAGMENTSOURCELISTTEACHER = 120;
  
  private static final int LAYOUT_FRAGMENTSUGGESTVIEWPAGER = 121;
  
  private static final int LAYOUT_FRAGMENTTASKFIVESHOWANSWER = 122;
  
  private static final int LAYOUT_FRAGMENTTESTSTARTCOUNTDOWN = 123;
  
  private static final int LAYOUT_FRAGMENTTRANSLATION = 124;
  
  private static final int LAYOUT_FRAGMENTWEBCLEANLAYOUT = 125;
  
  private static final int LAYOUT_FRAGMENTWORDDETAILV5 = 126;
  
  /**
   * Id 127 is paired with the layout fragment_wordpage_pad_binding, though the constant's name
   * omits 'page'. The link is made only by the INTERNAL_LAYOUT_ID_LOOKUP put and the case in
   * internalGetViewDataBinding2, so trace it by value rather than by spelling.
   */
  private static final int LAYOUT_FRAGMENTWORDPADBINDING = 127;
  
  private static final int LAYOUT_FRAGMENTWORKLISTPARENT = 128;
  
  private static final int LAYOUT_HOMESTUDYCOLUMNSITEMDAILYWORDLAYOUT = 129;
  
  private static final int LAYOUT_ITEMFULUCKXXLAYOUT = 130;
  
  private static final int LAYOUT_ITEMFULUCKXXRVLAYOUT = 131;
  
  private static final int LAYOUT_ITEMFULUINDEX = 132;
  
  private static final int LAYOUT_ITEMFULUINDEXLAYOUT = 133;
  
  private static final int LAYOUT_ITEMHISTORY = 134;
  
  private static final int LAYOUT_ITEMLAYOUTPURCHASEOPTIONS = 135;
  
  private static final int LAYOUT_ITEMLAYOUTTRANSLATIONPAGER = 136;
  
  private static final int LAYOUT_ITEMLAYOUTTRANSLATIONWORDEN = 137;
  
  private static final int LAYOUT_ITEMLESSONFIND = 138;
  
  private static final int LAYOUT_ITEMWORDINDEXV5 = 139;
  
  private static final int LAYOUT_ITEMWORDINDEXV5CONTENT = 140;
  
  private static final int LAYOUT_ITEMWORDINDEXV5SIDEBAR = 141;
  
  private static final int LAYOUT_ITEMWORDPAGEINDICATOR = 142;
  
  private static final int LAYOUT_LAYOUTBINDINGEMPTY = 143;
  
  private static final int LAYOUT_LAYOUTBINDINGTOOLBAR = 144;
  
  private static final int LAYOUT_LAYOUTBOOKPLANDURATIONITEM = 145;
  
  private static final int LAYOUT_LAYOUTBOOKUNITITEM = 146;
  
  private static final int LAYOUT_LAYOUTBOOKUNITTHINITEM = 147;
  
  private static final int LAYOUT_LAYOUTBOOKVERSIONITEM = 148;
  
  private static final int LAYOUT_LAYOUTBOOKWORDSHEADER = 149;
  
  /**
   * Id 150 ends block 2: (150 - 1) / 50 = 149 / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTBOOKWORDSITEM = 150;
  
  /**
   * Id 151 begins block 3, since (151 - 1) / 50 = 3, and internalGetViewDataBinding3 serves it and
   * every id up to 200.
   */
  private static final int LAYOUT_LAYOUTCARDSETTINGDIALOG = 151;
  
  private static final int LAYOUT_LAYOUTDIALOGOLDUSERBENEFITS = 152;
  
  private static final int LAYOUT_LAYOUTDIALOGSCANWORDSHOW = 153;
  
  private static final int LAYOUT_LAYOUTDIALOGUSERLEVELCOMPLETE = 154;
  
  private static final int LAYOUT_LAYOUTEXAMALLDONEDIALOG = 155;
  
  private static final int LAYOUT_LAYOUTEXAMCARDDONEDIALOG = 156;
  
  private static final int LAYOUT_LAYOUTEXAMEXAMPLESINGLE = 157;
  
  private static final int LAYOUT_LAYOUTEXAMSELECTIONCHIP = 158;
  
  private static final int LAYOUT_LAYOUTEXAMSETTINGDIALOG = 159;
  
  private static final int LAYOUT_LAYOUTEXAMSPLITPHASEITEM = 160;
  
  private static final int LAYOUT_LAYOUTHOMEBANNER = 161;
  
  private static final int LAYOUT_LAYOUTINDEXCATEGORYITEM = 162;
  
  private static final int LAYOUT_LAYOUTINDEXFULUHEADER = 163;
  
  private static final int LAYOUT_LAYOUTINDEXMARKITEM = 164;
  
  private static final int LAYOUT_LAYOUTINDEXV5CONTENTHEADER = 165;
  
  private static final int LAYOUT_LAYOUTINDEXV5HEADER = 166;
  
  private static final int LAYOUT_LAYOUTINDEXV5SIDEBARHEADER = 167;
  
  private static final int LAYOUT_LAYOUTINPUTUNDERLINEITEM = 168;
  
  private static final int LAYOUT_LAYOUTLESSONMINEADD = 169;
  
  private static final int LAYOUT_LAYOUTLISTENQUESTIONCHOICEITEM = 170;
  
  private static final int LAYOUT_LAYOUTLISTENRESULTCONTENT = 171;
  
  private static final int LAYOUT_LAYOUTLISTENSPLITPHASEITEM = 172;
  
  private static final int LAYOUT_LAYOUTLISTENTASKTYPEFOUR = 173;
  
  private static final int LAYOUT_LAYOUTLISTENTASKTYPEONE = 174;
  
  /**
   * For id 175, the key in INTERNAL_LAYOUT_ID_LOOKUP is read from a second R class in another
   * package, not from the module's own R class used for every other layout. Its tag and binding
   * class follow the same scheme as the rest.
   */
  private static final int LAYOUT_LAYOUTLOADING = 175;
  
  private static final int LAYOUT_LAYOUTMULTIIMAGEITEM = 176;
  
  private static final int LAYOUT_LAYOUTREADPLANITEM = 177;
  
  private static final int LAYOUT_LAYOUTREADQUESTIONCHOICEITEM = 178;
  
  private static final int LAYOUT_LAYOUTREADQUESTIONINPUTITEM = 179;
  
  private static final int LAYOUT_LAYOUTREADINGRESULTCONTENT = 180;
  
  private static final int LAYOUT_LAYOUTREVIEWQUESTIONSELECTIONSINGLE = 181;
  
  private static final int LAYOUT_LAYOUTREVIEWQUESTIONSCARD = 182;
  
  private static final int LAYOUT_LAYOUTSCENEIMGDEF = 183;
  
  private static final int LAYOUT_LAYOUTSCHOOLLESSONITEM = 184;
  
  private static final int LAYOUT_LAYOUTSECONDRVEMPTY = 185;
  
  private static final int LAYOUT_LAYOUTTOOLBAR = 186;
  
  private static final int LAYOUT_LAYOUTTOOLBARCENTERIZE = 187;
  
  private static final int LAYOUT_LAYOUTTRANSLATIONRECOMMENDWORDHEADER = 188;
  
  private static final int LAYOUT_LAYOUTUSERINFOCHIPITEM = 189;
  
  private static final int LAYOUT_LAYOUTVERSIONUPGRADEDIALOG = 190;
  
  private static final int LAYOUT_LAYOUTWEBSETTINGDRAGABLETITLE = 191;
  
  private static final int LAYOUT_LAYOUTWEBSETTINGV5 = 192;
  
  private static final int LAYOUT_LAYOUTWORDDETAILSHUXIE = 193;
  
  private static final int LAYOUT_LAYOUTWORDDISCRIMINATIONSEARCH = 194;
  
  private static final int LAYOUT_LAYOUTWORDSEARCHBD = 195;
  
  private static final int LAYOUT_MEMORIZEWORDCOLUMNITEMMORELAYOUT = 196;
  
  private static final int LAYOUT_SEARCHHISTORYFRAGMENT = 197;
  
  private static final int LAYOUT_SEARCHHISTORYV5FRAGMENT = 198;
  
  private static final int LAYOUT_VIEWDICTATIONSOURCEITEM = 199;
  
  /**
   * Id 200 is the last value in block 3, since (200 - 1) / 50 = 3; the next id moves to the last
   * helper.
   */
  private static final int LAYOUT_VIEWDICTATIONWORDRESULTHEADER = 200;
  
  /**
   * Id 201 starts block 4, since (201 - 1) / 50 = 4. Block 4 spans 201 to 250 but only 201 and 202
   * are used. That leaves 48 values before a further block, helper and switch case in
   * getDataBinder would be needed.
   */
  private static final int LAYOUT_VIEWDICTATIONWORDRESULTITEM = 201;

  /** The dictation invitation page, added after the first 201 (also in block 4). */
  private static final int LAYOUT_FRAGMENTDICTATIONINVITATION = 202;
  
  /**
   * Keys are the layout ids callers pass to getDataBinder, and values are the internal constants
   * above. The 201 passed to the constructor is only an initial capacity; SparseIntArray grows as
   * keys are added, so all 202 puts below fit. Lookup is a binary search over keys kept in sorted
   * order. An absent key returns 0, the value getDataBinder reads as not handled here. The field
   * is public and the array is mutable, so a write to it from elsewhere would change dispatch for
   * every caller.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(201);
  
  static {
    // Worked example: getDataBinder given the value of R.layout.activity_activate_by_code gets 1
    // from this entry. (1 - 1) / 50 = 0 selects internalGetViewDataBinding0, whose case 1 builds
    // ActivityActivateByCodeBindingImpl when the tag equals 'layout/activity_activate_by_code_0'.
    // SparseIntArray.put overwrites the value under an existing key, so if two puts ever used the
    // same key, only the later constant would be reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_activate_by_code, LAYOUT_ACTIVITYACTIVATEBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_clean_webview_binding, LAYOUT_ACTIVITYCLEANWEBVIEWBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_collection_word_layout, LAYOUT_ACTIVITYCOLLECTIONWORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_common_dictation_finish, LAYOUT_ACTIVITYCOMMONDICTATIONFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_common_dictation_play, LAYOUT_ACTIVITYCOMMONDICTATIONPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_common_dictation_selection, LAYOUT_ACTIVITYCOMMONDICTATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_detail_explain_web, LAYOUT_ACTIVITYDETAILEXPLAINWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_add_word, LAYOUT_ACTIVITYDICTATIONADDWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_add_word_custom, LAYOUT_ACTIVITYDICTATIONADDWORDCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_home, LAYOUT_ACTIVITYDICTATIONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_home_source, LAYOUT_ACTIVITYDICTATIONHOMESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_main, LAYOUT_ACTIVITYDICTATIONMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_play, LAYOUT_ACTIVITYDICTATIONPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_select_model, LAYOUT_ACTIVITYDICTATIONSELECTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_web_detail, LAYOUT_ACTIVITYDICTATIONWEBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_word_list, LAYOUT_ACTIVITYDICTATIONWORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_worklist, LAYOUT_ACTIVITYDICTATIONWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_wrongwords, LAYOUT_ACTIVITYDICTATIONWRONGWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_exam_start_split, LAYOUT_ACTIVITYEXAMSTARTSPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fulu_ckxx, LAYOUT_ACTIVITYFULUCKXX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fulu_ckxx_rv, LAYOUT_ACTIVITYFULUCKXXRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fulu_classify, LAYOUT_ACTIVITYFULUCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fulu_study, LAYOUT_ACTIVITYFULUSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fytx_main, LAYOUT_ACTIVITYFYTXMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_hfshyysc_main, LAYOUT_ACTIVITYHFSHYYSCMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_index_v5, LAYOUT_ACTIVITYINDEXV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_lesson_list, LAYOUT_ACTIVITYLESSONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_listen_train_result, LAYOUT_ACTIVITYLISTENTRAINRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_mywallet_list_detail, LAYOUT_ACTIVITYMYWALLETLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_native_book, LAYOUT_ACTIVITYNATIVEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_pad_main_home, LAYOUT_ACTIVITYPADMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_pad_word_discrimination, LAYOUT_ACTIVITYPADWORDDISCRIMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_read_bookshelf, LAYOUT_ACTIVITYREADBOOKSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_read_traning_content, LAYOUT_ACTIVITYREADTRANINGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_reading_result, LAYOUT_ACTIVITYREADINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_review_index, LAYOUT_ACTIVITYREVIEWINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_review_study, LAYOUT_ACTIVITYREVIEWSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_robot_single_content, LAYOUT_ACTIVITYROBOTSINGLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_scene_image_show, LAYOUT_ACTIVITYSCENEIMAGESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_school_books, LAYOUT_ACTIVITYSCHOOLBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_simple_fragment_content, LAYOUT_ACTIVITYSIMPLEFRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_user_info_collect, LAYOUT_ACTIVITYUSERINFOCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_user_preference_choice, LAYOUT_ACTIVITYUSERPREFERENCECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_video_microlesson_binding, LAYOUT_ACTIVITYVIDEOMICROLESSONBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_word_exam, LAYOUT_ACTIVITYWORDEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_word_v5_search, LAYOUT_ACTIVITYWORDV5SEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_write_guide_pages_binding, LAYOUT_ACTIVITYWRITEGUIDEPAGESBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.anim_exam_right_wrong, LAYOUT_ANIMEXAMRIGHTWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.collection_substance_edit_fragment, LAYOUT_COLLECTIONSUBSTANCEEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.collection_substance_empty_layout, LAYOUT_COLLECTIONSUBSTANCEEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_book_bianxi_show, LAYOUT_FRAGMENTBOOKBIANXISHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_class_detail, LAYOUT_FRAGMENTCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_collection_words_pad, LAYOUT_FRAGMENTCOLLECTIONWORDSPAD);
    // fragment_content_page_web, _web_bg and _web_card receive 55, 56 and 57. They are three
    // separate layouts with three tags and three binding classes, and only the full tag string
    // tells them apart in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_content_page_web, LAYOUT_FRAGMENTCONTENTPAGEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_content_page_web_bg, LAYOUT_FRAGMENTCONTENTPAGEWEBBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_content_page_web_card, LAYOUT_FRAGMENTCONTENTPAGEWEBCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_create_book_plan, LAYOUT_FRAGMENTCREATEBOOKPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_detail_explain, LAYOUT_FRAGMENTDETAILEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_detail_v5_web, LAYOUT_FRAGMENTDETAILV5WEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dialog_book_version_select, LAYOUT_FRAGMENTDIALOGBOOKVERSIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dialog_common_dictation_type, LAYOUT_FRAGMENTDIALOGCOMMONDICTATIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dialog_quiz_select_setting, LAYOUT_FRAGMENTDIALOGQUIZSELECTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dialog_today_calendar, LAYOUT_FRAGMENTDIALOGTODAYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dict_index, LAYOUT_FRAGMENTDICTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_autoplay, LAYOUT_FRAGMENTDICTATIONAUTOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_chart, LAYOUT_FRAGMENTDICTATIONCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_home_info, LAYOUT_FRAGMENTDICTATIONHOMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_loading, LAYOUT_FRAGMENTDICTATIONLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_play, LAYOUT_FRAGMENTDICTATIONPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_result, LAYOUT_FRAGMENTDICTATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_result_check, LAYOUT_FRAGMENTDICTATIONRESULTCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_source_pager, LAYOUT_FRAGMENTDICTATIONSOURCEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_word_detail, LAYOUT_FRAGMENTDICTATIONWORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_exam_detail_card, LAYOUT_FRAGMENTEXAMDETAILCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_exam_multi_input, LAYOUT_FRAGMENTEXAMMULTIINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_exam_selections, LAYOUT_FRAGMENTEXAMSELECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_exam_word_detail, LAYOUT_FRAGMENTEXAMWORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fulu_ckxx_list, LAYOUT_FRAGMENTFULUCKXXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fulu_ckxx_list_rv, LAYOUT_FRAGMENTFULUCKXXLISTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fulu_content_list, LAYOUT_FRAGMENTFULUCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fulu_index, LAYOUT_FRAGMENTFULUINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fytx_main, LAYOUT_FRAGMENTFYTXMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fytx_web, LAYOUT_FRAGMENTFYTXWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_help_titles_list, LAYOUT_FRAGMENTHELPTITLESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_hfshyysc_main, LAYOUT_FRAGMENTHFSHYYSCMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_home_column_layout, LAYOUT_FRAGMENTHOMECOLUMNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_home_lesson_list, LAYOUT_FRAGMENTHOMELESSONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_home_main_v6_lesson, LAYOUT_FRAGMENTHOMEMAINV6LESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_home_main_v6_wordbook, LAYOUT_FRAGMENTHOMEMAINV6WORDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_index_v5_categorys, LAYOUT_FRAGMENTINDEXV5CATEGORYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_index_v5_marks, LAYOUT_FRAGMENTINDEXV5MARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_index_v5_words, LAYOUT_FRAGMENTINDEXV5WORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_join_class, LAYOUT_FRAGMENTJOINCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_layout_vip_member, LAYOUT_FRAGMENTLAYOUTVIPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_lesson_find, LAYOUT_FRAGMENTLESSONFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_lesson_find_index, LAYOUT_FRAGMENTLESSONFINDINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_menu_pad, LAYOUT_FRAGMENTMENUPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_pad_home_content, LAYOUT_FRAGMENTPADHOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_parent_detail, LAYOUT_FRAGMENTPARENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_question_result_dialog, LAYOUT_FRAGMENTREADQUESTIONRESULTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_bottom_dialog, LAYOUT_FRAGMENTREADTASKBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_five, LAYOUT_FRAGMENTREADTASKFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_four, LAYOUT_FRAGMENTREADTASKFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_one, LAYOUT_FRAGMENTREADTASKONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_six, LAYOUT_FRAGMENTREADTASKSIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_three, LAYOUT_FRAGMENTREADTASKTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_two, LAYOUT_FRAGMENTREADTASKTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_two_result_dialog, LAYOUT_FRAGMENTREADTASKTWORESULTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_recycler, LAYOUT_FRAGMENTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_scb_pad_categorys, LAYOUT_FRAGMENTSCBPADCATEGORYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_scb_pad_pager, LAYOUT_FRAGMENTSCBPADPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_book_select, LAYOUT_FRAGMENTSCHOOLBOOKSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_book_select_dialog, LAYOUT_FRAGMENTSCHOOLBOOKSELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_book_units, LAYOUT_FRAGMENTSCHOOLBOOKUNITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_book_words, LAYOUT_FRAGMENTSCHOOLBOOKWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_unit_pad, LAYOUT_FRAGMENTSCHOOLUNITPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_search_pad, LAYOUT_FRAGMENTSEARCHPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_sign_daily, LAYOUT_FRAGMENTSIGNDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_source_list_teacher, LAYOUT_FRAGMENTSOURCELISTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_suggest_viewpager, LAYOUT_FRAGMENTSUGGESTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_task_five_show_answer, LAYOUT_FRAGMENTTASKFIVESHOWANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_test_start_count_down, LAYOUT_FRAGMENTTESTSTARTCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_translation, LAYOUT_FRAGMENTTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_web_clean_layout, LAYOUT_FRAGMENTWEBCLEANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_word_detail_v5, LAYOUT_FRAGMENTWORDDETAILV5);
    // The key here is fragment_wordpage_pad_binding and the value is
    // LAYOUT_FRAGMENTWORDPADBINDING, 127. The case that consumes it checks for
    // 'layout/fragment_wordpage_pad_binding_0' and builds FragmentWordpagePadBindingBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_wordpage_pad_binding, LAYOUT_FRAGMENTWORDPADBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_worklist_parent, LAYOUT_FRAGMENTWORKLISTPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.home_study_columns_item_daily_word_layout, LAYOUT_HOMESTUDYCOLUMNSITEMDAILYWORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_fulu_ckxx_layout, LAYOUT_ITEMFULUCKXXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_fulu_ckxx_rv_layout, LAYOUT_ITEMFULUCKXXRVLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_fulu_index, LAYOUT_ITEMFULUINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_fulu_index_layout, LAYOUT_ITEMFULUINDEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_layout_purchase_options, LAYOUT_ITEMLAYOUTPURCHASEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_layout_translation_pager, LAYOUT_ITEMLAYOUTTRANSLATIONPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_layout_translation_word_en, LAYOUT_ITEMLAYOUTTRANSLATIONWORDEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_lesson_find, LAYOUT_ITEMLESSONFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_word_index_v5, LAYOUT_ITEMWORDINDEXV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_word_index_v5_content, LAYOUT_ITEMWORDINDEXV5CONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_word_index_v5_sidebar, LAYOUT_ITEMWORDINDEXV5SIDEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_word_page_indicator, LAYOUT_ITEMWORDPAGEINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_binding_empty, LAYOUT_LAYOUTBINDINGEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_binding_toolbar, LAYOUT_LAYOUTBINDINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_plan_duration_item, LAYOUT_LAYOUTBOOKPLANDURATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_unit_item, LAYOUT_LAYOUTBOOKUNITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_unit_thin_item, LAYOUT_LAYOUTBOOKUNITTHINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_version_item, LAYOUT_LAYOUTBOOKVERSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_words_header, LAYOUT_LAYOUTBOOKWORDSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_words_item, LAYOUT_LAYOUTBOOKWORDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_card_setting_dialog, LAYOUT_LAYOUTCARDSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_dialog_old_user_benefits, LAYOUT_LAYOUTDIALOGOLDUSERBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_dialog_scan_word_show, LAYOUT_LAYOUTDIALOGSCANWORDSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_dialog_user_level_complete, LAYOUT_LAYOUTDIALOGUSERLEVELCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_all_done_dialog, LAYOUT_LAYOUTEXAMALLDONEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_card_done_dialog, LAYOUT_LAYOUTEXAMCARDDONEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_example_single, LAYOUT_LAYOUTEXAMEXAMPLESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_selection_chip, LAYOUT_LAYOUTEXAMSELECTIONCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_setting_dialog, LAYOUT_LAYOUTEXAMSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_split_phase_item, LAYOUT_LAYOUTEXAMSPLITPHASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_home_banner, LAYOUT_LAYOUTHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_category_item, LAYOUT_LAYOUTINDEXCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_fulu_header, LAYOUT_LAYOUTINDEXFULUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_mark_item, LAYOUT_LAYOUTINDEXMARKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_v5_content_header, LAYOUT_LAYOUTINDEXV5CONTENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_v5_header, LAYOUT_LAYOUTINDEXV5HEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_v5_sidebar_header, LAYOUT_LAYOUTINDEXV5SIDEBARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_input_underline_item, LAYOUT_LAYOUTINPUTUNDERLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_lesson_mine_add, LAYOUT_LAYOUTLESSONMINEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_question_choice_item, LAYOUT_LAYOUTLISTENQUESTIONCHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_result_content, LAYOUT_LAYOUTLISTENRESULTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_split_phase_item, LAYOUT_LAYOUTLISTENSPLITPHASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_task_type_four, LAYOUT_LAYOUTLISTENTASKTYPEFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_task_type_one, LAYOUT_LAYOUTLISTENTASKTYPEONE);
    // This key comes from the R class of another package rather than the module's own. The lookup
    // succeeds only when the layoutId a caller passes equals this field's value. An id for
    // layout_loading taken from a different R class holding another value would miss, and
    // getDataBinder would return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mobile.auth.R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_multi_image_item, LAYOUT_LAYOUTMULTIIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_read_plan_item, LAYOUT_LAYOUTREADPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_read_question_choice_item, LAYOUT_LAYOUTREADQUESTIONCHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_read_question_input_item, LAYOUT_LAYOUTREADQUESTIONINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_reading_result_content, LAYOUT_LAYOUTREADINGRESULTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_review_question_selection_single, LAYOUT_LAYOUTREVIEWQUESTIONSELECTIONSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_review_questions_card, LAYOUT_LAYOUTREVIEWQUESTIONSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_scene_img_def, LAYOUT_LAYOUTSCENEIMGDEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_school_lesson_item, LAYOUT_LAYOUTSCHOOLLESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_second_rv_empty, LAYOUT_LAYOUTSECONDRVEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_toolbar_centerize, LAYOUT_LAYOUTTOOLBARCENTERIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_translation_recommend_word_header, LAYOUT_LAYOUTTRANSLATIONRECOMMENDWORDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_user_info_chip_item, LAYOUT_LAYOUTUSERINFOCHIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_version_upgrade_dialog, LAYOUT_LAYOUTVERSIONUPGRADEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_web_setting_dragable_title, LAYOUT_LAYOUTWEBSETTINGDRAGABLETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_web_setting_v5, LAYOUT_LAYOUTWEBSETTINGV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_word_detail_shuxie, LAYOUT_LAYOUTWORDDETAILSHUXIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_word_discrimination_search, LAYOUT_LAYOUTWORDDISCRIMINATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_word_search_bd, LAYOUT_LAYOUTWORDSEARCHBD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.memorize_word_column_item_more_layout, LAYOUT_MEMORIZEWORDCOLUMNITEMMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.search_history_fragment, LAYOUT_SEARCHHISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.search_history_v5_fragment, LAYOUT_SEARCHHISTORYV5FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.view_dictation_source_item, LAYOUT_VIEWDICTATIONSOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.view_dictation_word_result_header, LAYOUT_VIEWDICTATIONWORDRESULTHEADER);
    // view_dictation_word_result_item gets 201, the first id routed to
    // internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.view_dictation_word_result_item, LAYOUT_VIEWDICTATIONWORDRESULTITEM);
    // Put last, with id 202, outside the name order of the entries before it. SparseIntArray keeps
    // its keys sorted however they are inserted, so moving this line elsewhere in the block would
    // change nothing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_invitation, LAYOUT_FRAGMENTDICTATIONINVITATION);
  }
  
  /**
   * Serves internal ids 1 to 50. Each case compares the tag with the single string its layout
   * expects: a match returns a new binding, anything else throws IllegalArgumentException, so no
   * case falls through to the next. An internalId without a case ends at return null. The method
   * is private and is reached only from getDataBinder, which has already rejected a null tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch runs over the compile-time constants declared above. The raw layout ids never
    // appear as case labels and are only consulted through INTERNAL_LAYOUT_ID_LOOKUP.
    switch(internalId) {
      // Case 1 is reached when layoutId maps to LAYOUT_ACTIVITYACTIVATEBYCODE. Like every case in
      // these helpers it ends in either return or throw, so no break is needed and control never
      // continues into case 2.
      case  LAYOUT_ACTIVITYACTIVATEBYCODE: {
        // The literal sits on the left of equals, so a tag of another type, or a different string,
        // simply compares unequal instead of throwing ClassCastException. The accepted form is
        // 'layout/' plus the layout name plus '_0'; any other suffix, such as '_1', fails.
        if ("layout/activity_activate_by_code_0".equals(tag)) {
          // A new binding is constructed on each call and this mapper caches nothing, so two calls
          // for the same root view produce two distinct binding objects. The component and view
          // are forwarded unchanged.
          return new ActivityActivateByCodeBindingImpl(component, view);
        }
        // Reached when a tag is present but does not match, for example one belonging to another
        // layout. The message appends the tag through string concatenation, which calls toString
        // on it, so the received value shows in the exception text.
        throw new IllegalArgumentException("The tag for activity_activate_by_code is invalid. Received: " + tag);
      }
      // Each binding class name is the layout name camel-cased with 'BindingImpl' appended.
      // Because activity_clean_webview_binding already ends in 'binding', the class reads
      // ActivityCleanWebviewBindingBindingImpl. The same doubling occurs for
      // activity_video_microlesson_binding, activity_write_guide_pages_binding and
      // fragment_wordpage_pad_binding.
      case  LAYOUT_ACTIVITYCLEANWEBVIEWBINDING: {
        if ("layout/activity_clean_webview_binding_0".equals(tag)) {
          return new ActivityCleanWebviewBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clean_webview_binding is invalid. Received: " + tag);
      }
      // For id 3, the tag 'layout/activity_collection_word_layout_0' keeps the name's own
      // '_layout' ending, and so does the class, ActivityCollectionWordLayoutBindingImpl; no words
      // are stripped from the layout name.
      case  LAYOUT_ACTIVITYCOLLECTIONWORDLAYOUT: {
        if ("layout/activity_collection_word_layout_0".equals(tag)) {
          return new ActivityCollectionWordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection_word_layout is invalid. Received: " + tag);
      }
      // Ids 4, 5 and 6 share the activity_common_dictation_ prefix. Each case checks its full tag,
      // so a view tagged 'layout/activity_common_dictation_play_0' arriving at case 4 would throw
      // instead of becoming a finish binding.
      case  LAYOUT_ACTIVITYCOMMONDICTATIONFINISH: {
        if ("layout/activity_common_dictation_finish_0".equals(tag)) {
          return new ActivityCommonDictationFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_dictation_finish is invalid. Received: " + tag);
      }
      // Id 5: (5 - 1) / 50 = 0. The tag literal 'layout/activity_common_dictation_play_0' is the
      // only value this case accepts. The class name is that layout name camel-cased,
      // ActivityCommonDictationPlay, followed by 'BindingImpl'.
      case  LAYOUT_ACTIVITYCOMMONDICTATIONPLAY: {
        if ("layout/activity_common_dictation_play_0".equals(tag)) {
          return new ActivityCommonDictationPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_dictation_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONDICTATIONSELECTION: {
        if ("layout/activity_common_dictation_selection_0".equals(tag)) {
          return new ActivityCommonDictationSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_dictation_selection is invalid. Received: " + tag);
      }
      // activity_detail_explain_web (7) and fragment_detail_explain (59) are distinct layouts in
      // different blocks with different classes. Editing one's id, tag or case leaves the other's
      // dispatch untouched.
      case  LAYOUT_ACTIVITYDETAILEXPLAINWEB: {
        if ("layout/activity_detail_explain_web_0".equals(tag)) {
          return new ActivityDetailExplainWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_explain_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICTATIONADDWORD: {
        if ("layout/activity_dictation_add_word_0".equals(tag)) {
          return new ActivityDictationAddWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_add_word is invalid. Received: " + tag);
      }
      // activity_dictation_add_word_custom (9) extends the name of activity_dictation_add_word
      // (8), but equals compares whole strings, so neither tag ever satisfies the other's check.
      case  LAYOUT_ACTIVITYDICTATIONADDWORDCUSTOM: {
        if ("layout/activity_dictation_add_word_custom_0".equals(tag)) {
          return new ActivityDictationAddWordCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_add_word_custom is invalid. Received: " + tag);
      }
      // activity_dictation_home (10) and activity_dictation_home_source (11) sit next to each
      // other by name. Each id selects only its own case, and the '_source' suffix is part of the
      // tag compared there.
      case  LAYOUT_ACTIVITYDICTATIONHOME: {
        if ("layout/activity_dictation_home_0".equals(tag)) {
          return new ActivityDictationHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICTATIONHOMESOURCE: {
        if ("layout/activity_dictation_home_source_0".equals(tag)) {
          return new ActivityDictationHomeSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_home_source is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICTATIONMAIN: {
        if ("layout/activity_dictation_main_0".equals(tag)) {
          return new ActivityDictationMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_main is invalid. Received: " + tag);
      }
      // Three different layouts carry a dictation play name: activity_common_dictation_play (5),
      // activity_dictation_play (13) and fragment_dictation_play (70). Their tags differ, so each
      // view is bound only by its own class, and the fragment one is handled in the block-1
      // helper.
      case  LAYOUT_ACTIVITYDICTATIONPLAY: {
        if ("layout/activity_dictation_play_0".equals(tag)) {
          return new ActivityDictationPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICTATIONSELECTMODEL: {
        if ("layout/activity_dictation_select_model_0".equals(tag)) {
          return new ActivityDictationSelectModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_select_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICTATIONWEBDETAIL: {
        if ("layout/activity_dictation_web_detail_0".equals(tag)) {
          return new ActivityDictationWebDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_web_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICTATIONWORDLIST: {
        if ("layout/activity_dictation_word_list_0".equals(tag)) {
          return new ActivityDictationWordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_word_list is invalid. Received: " + tag);
      }
      // activity_dictation_worklist (17) and activity_dictation_word_list (16) differ by an
      // underscore. The underscore marks a word break for camel-casing, which is why the classes
      // are ...WorklistBindingImpl and ...WordListBindingImpl.
      case  LAYOUT_ACTIVITYDICTATIONWORKLIST: {
        if ("layout/activity_dictation_worklist_0".equals(tag)) {
          return new ActivityDictationWorklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_worklist is invalid. Received: " + tag);
      }
      // activity_dictation_wrongwords, id 18, has no underscore between wrong and words, so the
      // class reads ...Wrongwords... rather than ...WrongWords...; only underscores start a new
      // capital letter.
      case  LAYOUT_ACTIVITYDICTATIONWRONGWORDS: {
        if ("layout/activity_dictation_wrongwords_0".equals(tag)) {
          return new ActivityDictationWrongwordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dictation_wrongwords is invalid. Received: " + tag);
      }
      // activity_exam_start_split (19) is the only exam layout in this block. The fragment_exam_
      // layouts (75 to 78) and layout_exam_ layouts (155 to 160) are built in the block-1 and
      // block-3 helpers.
      case  LAYOUT_ACTIVITYEXAMSTARTSPLIT: {
        if ("layout/activity_exam_start_split_0".equals(tag)) {
          return new ActivityExamStartSplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_start_split is invalid. Received: " + tag);
      }
      // activity_fulu_ckxx (20) and activity_fulu_ckxx_rv (21) differ only by the '_rv' suffix.
      // Since the tag check is exact, 'layout/activity_fulu_ckxx_rv_0' fails here and succeeds
      // only in case 21.
      case  LAYOUT_ACTIVITYFULUCKXX: {
        if ("layout/activity_fulu_ckxx_0".equals(tag)) {
          return new ActivityFuluCkxxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fulu_ckxx is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULUCKXXRV: {
        if ("layout/activity_fulu_ckxx_rv_0".equals(tag)) {
          return new ActivityFuluCkxxRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fulu_ckxx_rv is invalid. Received: " + tag);
      }
      // activity_fulu_classify at 22 sorts after the ckxx pair because 'cl' follows 'ck', and its
      // tag is matched by this case alone.
      case  LAYOUT_ACTIVITYFULUCLASSIFY: {
        if ("layout/activity_fulu_classify_0".equals(tag)) {
          return new ActivityFuluClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fulu_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULUSTUDY: {
        if ("layout/activity_fulu_study_0".equals(tag)) {
          return new ActivityFuluStudyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fulu_study is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFYTXMAIN: {
        if ("layout/activity_fytx_main_0".equals(tag)) {
          return new ActivityFytxMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fytx_main is invalid. Received: " + tag);
      }
      // Layout names are used exactly as written, so activity_hfshyysc_main gives the class
      // ActivityHfshyyscMainBindingImpl. Its fragment counterpart, fragment_hfshyysc_main at id
      // 86, is a separate case in internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYHFSHYYSCMAIN: {
        if ("layout/activity_hfshyysc_main_0".equals(tag)) {
          return new ActivityHfshyyscMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hfshyysc_main is invalid. Received: " + tag);
      }
      // Digits stay where they are when the name is camel-cased, so activity_index_v5 becomes
      // ActivityIndexV5. The tag keeps the lowercase 'v5' and must match it exactly.
      case  LAYOUT_ACTIVITYINDEXV5: {
        if ("layout/activity_index_v5_0".equals(tag)) {
          return new ActivityIndexV5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_index_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLESSONLIST: {
        if ("layout/activity_lesson_list_0".equals(tag)) {
          return new ActivityLessonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lesson_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTENTRAINRESULT: {
        if ("layout/activity_listen_train_result_0".equals(tag)) {
          return new ActivityListenTrainResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_listen_train_result is invalid. Received: " + tag);
      }
      // For activity_my_wallet (29) and activity_mywallet_list_detail (30), underscores decide
      // capitalisation, giving ActivityMyWallet but ActivityMywalletListDetail. The class name
      // alone does not show where the layout name has underscores.
      case  LAYOUT_ACTIVITYMYWALLET: {
        if ("layout/activity_my_wallet_0".equals(tag)) {
          return new ActivityMyWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWALLETLISTDETAIL: {
        if ("layout/activity_mywallet_list_detail_0".equals(tag)) {
          return new ActivityMywalletListDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mywallet_list_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNATIVEBOOK: {
        if ("layout/activity_native_book_0".equals(tag)) {
          return new ActivityNativeBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_native_book is invalid. Received: " + tag);
      }
      // activity_pad_main_home (32) and activity_pad_word_discrimination (33) are the pad layouts
      // of this block. The pad fragments, such as fragment_menu_pad at 98 and fragment_search_pad
      // at 118, are in the block-1 and block-2 helpers.
      case  LAYOUT_ACTIVITYPADMAINHOME: {
        if ("layout/activity_pad_main_home_0".equals(tag)) {
          return new ActivityPadMainHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pad_main_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPADWORDDISCRIMINATION: {
        if ("layout/activity_pad_word_discrimination_0".equals(tag)) {
          return new ActivityPadWordDiscriminationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pad_word_discrimination is invalid. Received: " + tag);
      }
      // The read layouts run activity_read_bookshelf (34), activity_read_traning_content (35),
      // activity_reading_result (36). 'read_' sorts before 'readi' because '_' precedes lowercase
      // letters in ASCII.
      case  LAYOUT_ACTIVITYREADBOOKSHELF: {
        if ("layout/activity_read_bookshelf_0".equals(tag)) {
          return new ActivityReadBookshelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_read_bookshelf is invalid. Received: " + tag);
      }
      // The tag literal and the class carry the layout name spelled 'traning', matching the layout
      // file's name. Renaming that file would change the tag the view carries, so this literal,
      // the lookup put and the LayoutIdLookup entry would all need the new name at once.
      case  LAYOUT_ACTIVITYREADTRANINGCONTENT: {
        if ("layout/activity_read_traning_content_0".equals(tag)) {
          return new ActivityReadTraningContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_read_traning_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADINGRESULT: {
        if ("layout/activity_reading_result_0".equals(tag)) {
          return new ActivityReadingResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reading_result is invalid. Received: " + tag);
      }
      // activity_review_index (37) and activity_review_study (38). The review prefix appears again
      // in block 3 for layout_review_question_selection_single and layout_review_questions_card at
      // 181 and 182.
      case  LAYOUT_ACTIVITYREVIEWINDEX: {
        if ("layout/activity_review_index_0".equals(tag)) {
          return new ActivityReviewIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWSTUDY: {
        if ("layout/activity_review_study_0".equals(tag)) {
          return new ActivityReviewStudyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_study is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROBOTSINGLECONTENT: {
        if ("layout/activity_robot_single_content_0".equals(tag)) {
          return new ActivityRobotSingleContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_robot_single_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENEIMAGESHOW: {
        if ("layout/activity_scene_image_show_0".equals(tag)) {
          return new ActivitySceneImageShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scene_image_show is invalid. Received: " + tag);
      }
      // activity_school_books is at 41. The fragment_school_book_ layouts, with singular 'book',
      // are separate ids 113 to 116 in the block-2 helper.
      case  LAYOUT_ACTIVITYSCHOOLBOOKS: {
        if ("layout/activity_school_books_0".equals(tag)) {
          return new ActivitySchoolBooksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school_books is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMPLEFRAGMENTCONTENT: {
        if ("layout/activity_simple_fragment_content_0".equals(tag)) {
          return new ActivitySimpleFragmentContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_fragment_content is invalid. Received: " + tag);
      }
      // activity_user_info_collect (43) and activity_user_preference_choice (44) take their ids
      // from name order, since '_info' sorts before '_preference'.
      case  LAYOUT_ACTIVITYUSERINFOCOLLECT: {
        if ("layout/activity_user_info_collect_0".equals(tag)) {
          return new ActivityUserInfoCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERPREFERENCECHOICE: {
        if ("layout/activity_user_preference_choice_0".equals(tag)) {
          return new ActivityUserPreferenceChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_preference_choice is invalid. Received: " + tag);
      }
      // Id 45 ends in 'binding' like case 2, but dispatch treats the suffix as ordinary text: the
      // tag compared is the full 'layout/activity_video_microlesson_binding_0'.
      case  LAYOUT_ACTIVITYVIDEOMICROLESSONBINDING: {
        if ("layout/activity_video_microlesson_binding_0".equals(tag)) {
          return new ActivityVideoMicrolessonBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_microlesson_binding is invalid. Received: " + tag);
      }
      // activity_word_exam (46) and activity_word_v5_search (47) are ordered by 'e' sorting before
      // 'v', and each tag reaches only its own case.
      case  LAYOUT_ACTIVITYWORDEXAM: {
        if ("layout/activity_word_exam_0".equals(tag)) {
          return new ActivityWordExamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORDV5SEARCH: {
        if ("layout/activity_word_v5_search_0".equals(tag)) {
          return new ActivityWordV5SearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_v5_search is invalid. Received: " + tag);
      }
      // Id 48 is the last activity_ layout. (48 - 1) / 50 = 0 keeps it in this helper alongside
      // the two remaining ids, 49 and 50.
      case  LAYOUT_ACTIVITYWRITEGUIDEPAGESBINDING: {
        if ("layout/activity_write_guide_pages_binding_0".equals(tag)) {
          return new ActivityWriteGuidePagesBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_write_guide_pages_binding is invalid. Received: " + tag);
      }
      // The anim_ prefix changes nothing about handling: id 49 is looked up, tag-checked and built
      // the same way as the activity_ layouts before it.
      case  LAYOUT_ANIMEXAMRIGHTWRONG: {
        if ("layout/anim_exam_right_wrong_0".equals(tag)) {
          return new AnimExamRightWrongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anim_exam_right_wrong is invalid. Received: " + tag);
      }
      // Id 50 is the final case owned by this helper. collection_substance_empty_layout shares
      // this prefix but has id 51, so its case sits in internalGetViewDataBinding1.
      case  LAYOUT_COLLECTIONSUBSTANCEEDITFRAGMENT: {
        if ("layout/collection_substance_edit_fragment_0".equals(tag)) {
          return new CollectionSubstanceEditFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_substance_edit_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case in 1..50. getDataBinder never sends one, because
    // it derives the helper from the same value, so this null appears only if the constants and
    // cases fall out of step.
    return null;
  }

  /**
   * Serves internal ids 51 to 100 with the same contract as the block-0 helper: an exact tag match
   * builds a new binding, a mismatch throws IllegalArgumentException, and an id without a case
   * returns null. It is private and called only from getDataBinder, after the null-tag check.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first of this block: (51 - 1) / 50 = 1. Its name shares the
      // collection_substance_ prefix with id 50, which is in the previous helper.
      case  LAYOUT_COLLECTIONSUBSTANCEEMPTYLAYOUT: {
        if ("layout/collection_substance_empty_layout_0".equals(tag)) {
          return new CollectionSubstanceEmptyLayoutBindingImpl(component, view);
        }
        // Example of a failing check: a view tagged 'layout/collection_substance_edit_fragment_0'
        // but passed with this layout's id ends here, with that string quoted after 'Received: '.
        throw new IllegalArgumentException("The tag for collection_substance_empty_layout is invalid. Received: " + tag);
      }
      // fragment_book_bianxi_show is at 52. The name is kept exactly in both the tag and
      // FragmentBookBianxiShowBindingImpl.
      case  LAYOUT_FRAGMENTBOOKBIANXISHOW: {
        if ("layout/fragment_book_bianxi_show_0".equals(tag)) {
          return new FragmentBookBianxiShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_bianxi_show is invalid. Received: " + tag);
      }
      // fragment_class_detail is id 53, since (53 - 1) / 50 = 1. fragment_join_class at 94 is a
      // different layout despite the shared word, and equals keeps their tags apart.
      case  LAYOUT_FRAGMENTCLASSDETAIL: {
        if ("layout/fragment_class_detail_0".equals(tag)) {
          return new FragmentClassDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONWORDSPAD: {
        if ("layout/fragment_collection_words_pad_0".equals(tag)) {
          return new FragmentCollectionWordsPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_words_pad is invalid. Received: " + tag);
      }
      // Cases 55, 56 and 57 cover the three content_page_web layouts. The plain one comes first
      // only because its id is lowest; case order in a switch has no effect on which case matches.
      case  LAYOUT_FRAGMENTCONTENTPAGEWEB: {
        if ("layout/fragment_content_page_web_0".equals(tag)) {
          return new FragmentContentPageWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_page_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENTPAGEWEBBG: {
        if ("layout/fragment_content_page_web_bg_0".equals(tag)) {
          return new FragmentContentPageWebBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_page_web_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENTPAGEWEBCARD: {
        if ("layout/fragment_content_page_web_card_0".equals(tag)) {
          return new FragmentContentPageWebCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_page_web_card is invalid. Received: " + tag);
      }
      // fragment_create_book_plan (58) here and layout_book_plan_duration_item (145) in the
      // block-2 helper are unrelated as far as dispatch goes; each is matched only by its own tag.
      case  LAYOUT_FRAGMENTCREATEBOOKPLAN: {
        if ("layout/fragment_create_book_plan_0".equals(tag)) {
          return new FragmentCreateBookPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_book_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILEXPLAIN: {
        if ("layout/fragment_detail_explain_0".equals(tag)) {
          return new FragmentDetailExplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_explain is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILV5WEB: {
        if ("layout/fragment_detail_v5_web_0".equals(tag)) {
          return new FragmentDetailV5WebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_v5_web is invalid. Received: " + tag);
      }
      // Ids 61 to 64 are the fragment_dialog_ layouts. Like all others here they are built from
      // the view passed in, and this mapper treats them no differently from other layouts.
      case  LAYOUT_FRAGMENTDIALOGBOOKVERSIONSELECT: {
        if ("layout/fragment_dialog_book_version_select_0".equals(tag)) {
          return new FragmentDialogBookVersionSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_book_version_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGCOMMONDICTATIONTYPE: {
        if ("layout/fragment_dialog_common_dictation_type_0".equals(tag)) {
          return new FragmentDialogCommonDictationTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_common_dictation_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGQUIZSELECTSETTING: {
        if ("layout/fragment_dialog_quiz_select_setting_0".equals(tag)) {
          return new FragmentDialogQuizSelectSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_quiz_select_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGTODAYCALENDAR: {
        if ("layout/fragment_dialog_today_calendar_0".equals(tag)) {
          return new FragmentDialogTodayCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_today_calendar is invalid. Received: " + tag);
      }
      // fragment_dict_index (65) precedes the fragment_dictation_ group because '_' sorts before
      // 'a'. The tag 'layout/fragment_dict_index_0' lacks 'ation' and cannot equal theirs.
      case  LAYOUT_FRAGMENTDICTINDEX: {
        if ("layout/fragment_dict_index_0".equals(tag)) {
          return new FragmentDictIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dict_index is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDICTATIONAUTOPLAY: {
        if ("layout/fragment_dictation_autoplay_0".equals(tag)) {
          return new FragmentDictationAutoplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_autoplay is invalid. Received: " + tag);
      }
      // fragment_dictation_chart is at 67, since (67 - 1) / 50 = 1. The tag check here runs only
      // after getDataBinder has confirmed the tag is non-null, so on this path equals never
      // receives null.
      case  LAYOUT_FRAGMENTDICTATIONCHART: {
        if ("layout/fragment_dictation_chart_0".equals(tag)) {
          return new FragmentDictationChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDICTATIONHOMEINFO: {
        if ("layout/fragment_dictation_home_info_0".equals(tag)) {
          return new FragmentDictationHomeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_home_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDICTATIONLOADING: {
        if ("layout/fragment_dictation_loading_0".equals(tag)) {
          return new FragmentDictationLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_loading is invalid. Received: " + tag);
      }
      // fragment_dictation_play, id 70, comes here because (70 - 1) / 50 = 1. This is the fragment
      // layout; the two activity layouts with similar names are cases 5 and 13 in the block-0
      // helper.
      case  LAYOUT_FRAGMENTDICTATIONPLAY: {
        if ("layout/fragment_dictation_play_0".equals(tag)) {
          return new FragmentDictationPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDICTATIONRESULT: {
        if ("layout/fragment_dictation_result_0".equals(tag)) {
          return new FragmentDictationResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_result is invalid. Received: " + tag);
      }
      // fragment_dictation_result (71) and fragment_dictation_result_check (72) are separate
      // layouts, and exact equality keeps a '_check' tag from matching case 71.
      case  LAYOUT_FRAGMENTDICTATIONRESULTCHECK: {
        if ("layout/fragment_dictation_result_check_0".equals(tag)) {
          return new FragmentDictationResultCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_result_check is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDICTATIONSOURCEPAGER: {
        if ("layout/fragment_dictation_source_pager_0".equals(tag)) {
          return new FragmentDictationSourcePagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_source_pager is invalid. Received: " + tag);
      }
      // fragment_dictation_word_detail (74) and fragment_exam_word_detail (78) both end in
      // word_detail, but they are different layouts with different tags and classes.
      case  LAYOUT_FRAGMENTDICTATIONWORDDETAIL: {
        if ("layout/fragment_dictation_word_detail_0".equals(tag)) {
          return new FragmentDictationWordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_word_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMDETAILCARD: {
        if ("layout/fragment_exam_detail_card_0".equals(tag)) {
          return new FragmentExamDetailCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_detail_card is invalid. Received: " + tag);
      }
      // fragment_exam_multi_input (76) and fragment_exam_selections (77) follow name order, 'm'
      // before 's', and each builds only its own binding.
      case  LAYOUT_FRAGMENTEXAMMULTIINPUT: {
        if ("layout/fragment_exam_multi_input_0".equals(tag)) {
          return new FragmentExamMultiInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_multi_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMSELECTIONS: {
        if ("layout/fragment_exam_selections_0".equals(tag)) {
          return new FragmentExamSelectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_selections is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMWORDDETAIL: {
        if ("layout/fragment_exam_word_detail_0".equals(tag)) {
          return new FragmentExamWordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_word_detail is invalid. Received: " + tag);
      }
      // Ids 79 and 80 mirror the activity pair 20 and 21. fragment_fulu_ckxx_list and
      // fragment_fulu_ckxx_list_rv differ only in '_rv', and each tag matches only its own case.
      case  LAYOUT_FRAGMENTFULUCKXXLIST: {
        if ("layout/fragment_fulu_ckxx_list_0".equals(tag)) {
          return new FragmentFuluCkxxListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fulu_ckxx_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFULUCKXXLISTRV: {
        if ("layout/fragment_fulu_ckxx_list_rv_0".equals(tag)) {
          return new FragmentFuluCkxxListRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fulu_ckxx_list_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFULUCONTENTLIST: {
        if ("layout/fragment_fulu_content_list_0".equals(tag)) {
          return new FragmentFuluContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fulu_content_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFULUINDEX: {
        if ("layout/fragment_fulu_index_0".equals(tag)) {
          return new FragmentFuluIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fulu_index is invalid. Received: " + tag);
      }
      // fragment_fytx_main (83) and fragment_fytx_web (84) are the fytx fragments. The activity
      // layout with the fytx name is id 24 in the block-0 helper.
      case  LAYOUT_FRAGMENTFYTXMAIN: {
        if ("layout/fragment_fytx_main_0".equals(tag)) {
          return new FragmentFytxMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fytx_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFYTXWEB: {
        if ("layout/fragment_fytx_web_0".equals(tag)) {
          return new FragmentFytxWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fytx_web is invalid. Received: " + tag);
      }
      // fragment_help_titles_list is at 85. Its class FragmentHelpTitlesListBindingImpl, like
      // every class constructed here, receives exactly the component and the root view.
      case  LAYOUT_FRAGMENTHELPTITLESLIST: {
        if ("layout/fragment_help_titles_list_0".equals(tag)) {
          return new FragmentHelpTitlesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_titles_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHFSHYYSCMAIN: {
        if ("layout/fragment_hfshyysc_main_0".equals(tag)) {
          return new FragmentHfshyyscMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hfshyysc_main is invalid. Received: " + tag);
      }
      // fragment_home_column_layout (87) and fragment_home_lesson_list (88) precede the v6 home
      // layouts by name, since 'c' and 'l' come before 'm'.
      case  LAYOUT_FRAGMENTHOMECOLUMNLAYOUT: {
        if ("layout/fragment_home_column_layout_0".equals(tag)) {
          return new FragmentHomeColumnLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_column_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMELESSONLIST: {
        if ("layout/fragment_home_lesson_list_0".equals(tag)) {
          return new FragmentHomeLessonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_lesson_list is invalid. Received: " + tag);
      }
      // The v6 names, fragment_home_main_v6_lesson (89) and fragment_home_main_v6_wordbook (90),
      // keep their digits in the class names, as the v5 layouts do.
      case  LAYOUT_FRAGMENTHOMEMAINV6LESSON: {
        if ("layout/fragment_home_main_v6_lesson_0".equals(tag)) {
          return new FragmentHomeMainV6LessonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_main_v6_lesson is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEMAINV6WORDBOOK: {
        if ("layout/fragment_home_main_v6_wordbook_0".equals(tag)) {
          return new FragmentHomeMainV6WordbookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_main_v6_wordbook is invalid. Received: " + tag);
      }
      // The tag and class keep the layout's spelling 'categorys'. The check is literal, so it must
      // match the layout name character for character.
      case  LAYOUT_FRAGMENTINDEXV5CATEGORYS: {
        if ("layout/fragment_index_v5_categorys_0".equals(tag)) {
          return new FragmentIndexV5CategorysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_index_v5_categorys is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDEXV5MARKS: {
        if ("layout/fragment_index_v5_marks_0".equals(tag)) {
          return new FragmentIndexV5MarksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_index_v5_marks is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDEXV5WORDS: {
        if ("layout/fragment_index_v5_words_0".equals(tag)) {
          return new FragmentIndexV5WordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_index_v5_words is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOINCLASS: {
        if ("layout/fragment_join_class_0".equals(tag)) {
          return new FragmentJoinClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_class is invalid. Received: " + tag);
      }
      // The layout name itself contains a 'layout' word, so the tag reads
      // 'layout/fragment_layout_vip_member_0' with 'layout' twice. The first 'layout/' is the
      // fixed prefix every tag here starts with; the rest is the layout name.
      case  LAYOUT_FRAGMENTLAYOUTVIPMEMBER: {
        if ("layout/fragment_layout_vip_member_0".equals(tag)) {
          return new FragmentLayoutVipMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_layout_vip_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLESSONFIND: {
        if ("layout/fragment_lesson_find_0".equals(tag)) {
          return new FragmentLessonFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_find is invalid. Received: " + tag);
      }
      // fragment_lesson_find (96) and fragment_lesson_find_index (97) share a stem;
      // item_lesson_find at 138 is a third layout with that stem, in the block-2 helper.
      case  LAYOUT_FRAGMENTLESSONFINDINDEX: {
        if ("layout/fragment_lesson_find_index_0".equals(tag)) {
          return new FragmentLessonFindIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lesson_find_index is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMENUPAD: {
        if ("layout/fragment_menu_pad_0".equals(tag)) {
          return new FragmentMenuPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu_pad is invalid. Received: " + tag);
      }
      // fragment_pad_home_content at 99 and activity_pad_main_home at 32 are matched by different
      // tags in different helpers.
      case  LAYOUT_FRAGMENTPADHOMECONTENT: {
        if ("layout/fragment_pad_home_content_0".equals(tag)) {
          return new FragmentPadHomeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pad_home_content is invalid. Received: " + tag);
      }
      // Id 100 is the final case of this helper: (100 - 1) / 50 = 1. The next layout,
      // fragment_read_question_result_dialog at 101, is handled by internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTPARENTDETAIL: {
        if ("layout/fragment_parent_detail_0".equals(tag)) {
          return new FragmentParentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parent_detail is invalid. Received: " + tag);
      }
    }
    // Returned only when internalId is not one of 51..100; getDataBinder's block arithmetic keeps
    // that from happening for ids it looks up.
    return null;
  }

  /**
   * Serves internal ids 101 to 150 under the same contract as the other helpers. Unlike them it is
   * public and static, so code outside this class can call it directly. Such a caller skips
   * getDataBinder's null-tag check; a null tag then reaches the equals test, compares unequal and
   * produces IllegalArgumentException with 'Received: null'.
   */
  public static ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101: (101 - 1) / 50 = 2, the first id this helper owns.
      case  LAYOUT_FRAGMENTREADQUESTIONRESULTDIALOG: {
        if ("layout/fragment_read_question_result_dialog_0".equals(tag)) {
          return new FragmentReadQuestionResultDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_question_result_dialog is invalid. Received: " + tag);
      }
      // fragment_read_task_bottom_dialog (102) sorts before the numbered task layouts because 'b'
      // precedes 'f', 'o', 's' and 't'.
      case  LAYOUT_FRAGMENTREADTASKBOTTOMDIALOG: {
        if ("layout/fragment_read_task_bottom_dialog_0".equals(tag)) {
          return new FragmentReadTaskBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_task_bottom_dialog is invalid. Received: " + tag);
      }
      // The six read task layouts take ids in name order, not number order: five (103), four
      // (104), one (105), six (106), three (107), two (108). Finding one by its number word needs
      // the table, not arithmetic.
      case  LAYOUT_FRAGMENTREADTASKFIVE: {
        if ("layout/fragment_read_task_five_0".equals(tag)) {
          return new FragmentReadTaskFiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_task_five is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADTASKFOUR: {
        if ("layout/fragment_read_task_four_0".equals(tag)) {
          return new FragmentReadTaskFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_task_four is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADTASKONE: {
        if ("layout/fragment_read_task_one_0".equals(tag)) {
          return new FragmentReadTaskOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_task_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADTASKSIX: {
        if ("layout/fragment_read_task_six_0".equals(tag)) {
          return new FragmentReadTaskSixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_task_six is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADTASKTHREE: {
        if ("layout/fragment_read_task_three_0".equals(tag)) {
          return new FragmentReadTaskThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_task_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADTASKTWO: {
        if ("layout/fragment_read_task_two_0".equals(tag)) {
          return new FragmentReadTaskTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_task_two is invalid. Received: " + tag);
      }
      // fragment_read_task_two_result_dialog (109) follows fragment_read_task_two (108). The
      // longer name is a separate tag and class, so the exact comparison keeps each view with its
      // own binding.
      case  LAYOUT_FRAGMENTREADTASKTWORESULTDIALOG: {
        if ("layout/fragment_read_task_two_result_dialog_0".equals(tag)) {
          return new FragmentReadTaskTwoResultDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_read_task_two_result_dialog is invalid. Received: " + tag);
      }
      // fragment_recycler is at 110. A short name gives a short tag, 'layout/fragment_recycler_0',
      // checked the same way as the longer ones.
      case  LAYOUT_FRAGMENTRECYCLER: {
        if ("layout/fragment_recycler_0".equals(tag)) {
          return new FragmentRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recycler is invalid. Received: " + tag);
      }
      // The scb pad fragments are categorys (111) and pager (112); 'categorys' is spelled as in
      // the layout name, as at id 91.
      case  LAYOUT_FRAGMENTSCBPADCATEGORYS: {
        if ("layout/fragment_scb_pad_categorys_0".equals(tag)) {
          return new FragmentScbPadCategorysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scb_pad_categorys is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCBPADPAGER: {
        if ("layout/fragment_scb_pad_pager_0".equals(tag)) {
          return new FragmentScbPadPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scb_pad_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHOOLBOOKSELECT: {
        if ("layout/fragment_school_book_select_0".equals(tag)) {
          return new FragmentSchoolBookSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_book_select is invalid. Received: " + tag);
      }
      // fragment_school_book_select (113) and fragment_school_book_select_dialog (114) differ by
      // the '_dialog' suffix, and each tag matches one case only.
      case  LAYOUT_FRAGMENTSCHOOLBOOKSELECTDIALOG: {
        if ("layout/fragment_school_book_select_dialog_0".equals(tag)) {
          return new FragmentSchoolBookSelectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_book_select_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHOOLBOOKUNITS: {
        if ("layout/fragment_school_book_units_0".equals(tag)) {
          return new FragmentSchoolBookUnitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_book_units is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHOOLBOOKWORDS: {
        if ("layout/fragment_school_book_words_0".equals(tag)) {
          return new FragmentSchoolBookWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_book_words is invalid. Received: " + tag);
      }
      // fragment_school_unit_pad (117) follows the four fragment_school_book_ layouts because 'u'
      // sorts after 'b'.
      case  LAYOUT_FRAGMENTSCHOOLUNITPAD: {
        if ("layout/fragment_school_unit_pad_0".equals(tag)) {
          return new FragmentSchoolUnitPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_unit_pad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPAD: {
        if ("layout/fragment_search_pad_0".equals(tag)) {
          return new FragmentSearchPadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_pad is invalid. Received: " + tag);
      }
      // fragment_sign_daily is 119. 'si' sorts after 'se', placing it after fragment_search_pad at
      // 118.
      case  LAYOUT_FRAGMENTSIGNDAILY: {
        if ("layout/fragment_sign_daily_0".equals(tag)) {
          return new FragmentSignDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOURCELISTTEACHER: {
        if ("layout/fragment_source_list_teacher_0".equals(tag)) {
          return new FragmentSourceListTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_source_list_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUGGESTVIEWPAGER: {
        if ("layout/fragment_suggest_viewpager_0".equals(tag)) {
          return new FragmentSuggestViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggest_viewpager is invalid. Received: " + tag);
      }
      // Ids 122 and 123 follow name order, task before test. The tags are compared whole, so their
      // shared 'fragment_t' start plays no part.
      case  LAYOUT_FRAGMENTTASKFIVESHOWANSWER: {
        if ("layout/fragment_task_five_show_answer_0".equals(tag)) {
          return new FragmentTaskFiveShowAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_five_show_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTSTARTCOUNTDOWN: {
        if ("layout/fragment_test_start_count_down_0".equals(tag)) {
          return new FragmentTestStartCountDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_start_count_down is invalid. Received: " + tag);
      }
      // fragment_translation is at 124. The translation item layouts at 136 and 137 and the
      // recommend word header at 188 have their own cases.
      case  LAYOUT_FRAGMENTTRANSLATION: {
        if ("layout/fragment_translation_0".equals(tag)) {
          return new FragmentTranslationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_translation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBCLEANLAYOUT: {
        if ("layout/fragment_web_clean_layout_0".equals(tag)) {
          return new FragmentWebCleanLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_clean_layout is invalid. Received: " + tag);
      }
      // fragment_word_detail_v5 (126) precedes fragment_wordpage_pad_binding (127) because '_'
      // sorts before 'p'.
      case  LAYOUT_FRAGMENTWORDDETAILV5: {
        if ("layout/fragment_word_detail_v5_0".equals(tag)) {
          return new FragmentWordDetailV5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_word_detail_v5 is invalid. Received: " + tag);
      }
      // Id 127: the layout fragment_wordpage_pad_binding keeps 'page' in the tag and class even
      // though its constant is LAYOUT_FRAGMENTWORDPADBINDING. The case label and the tag are tied
      // together only here.
      case  LAYOUT_FRAGMENTWORDPADBINDING: {
        if ("layout/fragment_wordpage_pad_binding_0".equals(tag)) {
          return new FragmentWordpagePadBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wordpage_pad_binding is invalid. Received: " + tag);
      }
      // Id 128 is the last fragment_ layout, and (128 - 1) / 50 = 2 keeps it in this helper.
      case  LAYOUT_FRAGMENTWORKLISTPARENT: {
        if ("layout/fragment_worklist_parent_0".equals(tag)) {
          return new FragmentWorklistParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_worklist_parent is invalid. Received: " + tag);
      }
      // home_study_columns_item_daily_word_layout at 129 opens the non-fragment layouts of this
      // block. Its long name is reproduced in full in both the tag and the class.
      case  LAYOUT_HOMESTUDYCOLUMNSITEMDAILYWORDLAYOUT: {
        if ("layout/home_study_columns_item_daily_word_layout_0".equals(tag)) {
          return new HomeStudyColumnsItemDailyWordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_study_columns_item_daily_word_layout is invalid. Received: " + tag);
      }
      // item_fulu_ckxx_layout (130) and item_fulu_ckxx_rv_layout (131) repeat the '_rv' pattern of
      // ids 20 and 21 and ids 79 and 80.
      case  LAYOUT_ITEMFULUCKXXLAYOUT: {
        if ("layout/item_fulu_ckxx_layout_0".equals(tag)) {
          return new ItemFuluCkxxLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fulu_ckxx_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFULUCKXXRVLAYOUT: {
        if ("layout/item_fulu_ckxx_rv_layout_0".equals(tag)) {
          return new ItemFuluCkxxRvLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fulu_ckxx_rv_layout is invalid. Received: " + tag);
      }
      // item_fulu_index (132) and item_fulu_index_layout (133) differ only by '_layout', and exact
      // equality keeps a view for one from being bound as the other.
      case  LAYOUT_ITEMFULUINDEX: {
        if ("layout/item_fulu_index_0".equals(tag)) {
          return new ItemFuluIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fulu_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFULUINDEXLAYOUT: {
        if ("layout/item_fulu_index_layout_0".equals(tag)) {
          return new ItemFuluIndexLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fulu_index_layout is invalid. Received: " + tag);
      }
      // item_history is at 134. The search history fragments are ids 197 and 198 in the block-3
      // helper.
      case  LAYOUT_ITEMHISTORY: {
        if ("layout/item_history_0".equals(tag)) {
          return new ItemHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      // In item_layout_purchase_options (135), the word 'layout' sits after 'item_' and is kept in
      // the tag and class like any other word.
      case  LAYOUT_ITEMLAYOUTPURCHASEOPTIONS: {
        if ("layout/item_layout_purchase_options_0".equals(tag)) {
          return new ItemLayoutPurchaseOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_purchase_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTTRANSLATIONPAGER: {
        if ("layout/item_layout_translation_pager_0".equals(tag)) {
          return new ItemLayoutTranslationPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_translation_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTTRANSLATIONWORDEN: {
        if ("layout/item_layout_translation_word_en_0".equals(tag)) {
          return new ItemLayoutTranslationWordEnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_translation_word_en is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLESSONFIND: {
        if ("layout/item_lesson_find_0".equals(tag)) {
          return new ItemLessonFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lesson_find is invalid. Received: " + tag);
      }
      // Ids 139, 140 and 141 are item_word_index_v5 and its _content and _sidebar variants; each
      // tag is distinct and is checked whole.
      case  LAYOUT_ITEMWORDINDEXV5: {
        if ("layout/item_word_index_v5_0".equals(tag)) {
          return new ItemWordIndexV5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_word_index_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORDINDEXV5CONTENT: {
        if ("layout/item_word_index_v5_content_0".equals(tag)) {
          return new ItemWordIndexV5ContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_word_index_v5_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORDINDEXV5SIDEBAR: {
        if ("layout/item_word_index_v5_sidebar_0".equals(tag)) {
          return new ItemWordIndexV5SidebarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_word_index_v5_sidebar is invalid. Received: " + tag);
      }
      // item_word_page_indicator at 142 is the last item_ layout; the layout_ layouts begin at
      // 143.
      case  LAYOUT_ITEMWORDPAGEINDICATOR: {
        if ("layout/item_word_page_indicator_0".equals(tag)) {
          return new ItemWordPageIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_word_page_indicator is invalid. Received: " + tag);
      }
      // layout_binding_empty is at 143. Its name starts with 'layout_', so the tag begins
      // 'layout/layout_'; the part before the slash is the fixed prefix, and everything after it
      // is the layout name.
      case  LAYOUT_LAYOUTBINDINGEMPTY: {
        if ("layout/layout_binding_empty_0".equals(tag)) {
          return new LayoutBindingEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_binding_empty is invalid. Received: " + tag);
      }
      // layout_binding_toolbar (144) differs from layout_toolbar (186) and
      // layout_toolbar_centerize (187), which are handled in the block-3 helper.
      case  LAYOUT_LAYOUTBINDINGTOOLBAR: {
        if ("layout/layout_binding_toolbar_0".equals(tag)) {
          return new LayoutBindingToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_binding_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKPLANDURATIONITEM: {
        if ("layout/layout_book_plan_duration_item_0".equals(tag)) {
          return new LayoutBookPlanDurationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_plan_duration_item is invalid. Received: " + tag);
      }
      // layout_book_unit_item (146) and layout_book_unit_thin_item (147) share the start and end
      // of their names, and the exact comparison separates them.
      case  LAYOUT_LAYOUTBOOKUNITITEM: {
        if ("layout/layout_book_unit_item_0".equals(tag)) {
          return new LayoutBookUnitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_unit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKUNITTHINITEM: {
        if ("layout/layout_book_unit_thin_item_0".equals(tag)) {
          return new LayoutBookUnitThinItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_unit_thin_item is invalid. Received: " + tag);
      }
      // layout_book_version_item (148) and fragment_dialog_book_version_select at 61 are separate
      // layouts; only the tag decides which binding a view gets.
      case  LAYOUT_LAYOUTBOOKVERSIONITEM: {
        if ("layout/layout_book_version_item_0".equals(tag)) {
          return new LayoutBookVersionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_version_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKWORDSHEADER: {
        if ("layout/layout_book_words_header_0".equals(tag)) {
          return new LayoutBookWordsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_words_header is invalid. Received: " + tag);
      }
      // Id 150 is the last case here: (150 - 1) / 50 = 2, and id 151 goes to
      // internalGetViewDataBinding3.
      case  LAYOUT_LAYOUTBOOKWORDSITEM: {
        if ("layout/layout_book_words_item_0".equals(tag)) {
          return new LayoutBookWordsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_words_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case in 101..150, which can happen only through a
    // direct external call with such an id.
    return null;
  }

  /**
   * Serves internal ids 151 to 200. It is public and static like the block-2 helper, so the same
   * holds for direct calls. No null-tag check precedes the switch: a null or wrong tag for a known
   * id ends in IllegalArgumentException, while an id outside the block returns null.
   */
  public static ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 3, the first case of this helper.
      case  LAYOUT_LAYOUTCARDSETTINGDIALOG: {
        if ("layout/layout_card_setting_dialog_0".equals(tag)) {
          return new LayoutCardSettingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_card_setting_dialog is invalid. Received: " + tag);
      }
      // layout_dialog_old_user_benefits (152), layout_dialog_scan_word_show (153) and
      // layout_dialog_user_level_complete (154) are ordered by the word after 'dialog_'.
      case  LAYOUT_LAYOUTDIALOGOLDUSERBENEFITS: {
        if ("layout/layout_dialog_old_user_benefits_0".equals(tag)) {
          return new LayoutDialogOldUserBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_old_user_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGSCANWORDSHOW: {
        if ("layout/layout_dialog_scan_word_show_0".equals(tag)) {
          return new LayoutDialogScanWordShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_scan_word_show is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGUSERLEVELCOMPLETE: {
        if ("layout/layout_dialog_user_level_complete_0".equals(tag)) {
          return new LayoutDialogUserLevelCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_user_level_complete is invalid. Received: " + tag);
      }
      // layout_exam_all_done_dialog (155) and layout_exam_card_done_dialog (156) are separate
      // layouts with separate bindings, told apart by the word after 'exam_'.
      case  LAYOUT_LAYOUTEXAMALLDONEDIALOG: {
        if ("layout/layout_exam_all_done_dialog_0".equals(tag)) {
          return new LayoutExamAllDoneDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_exam_all_done_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXAMCARDDONEDIALOG: {
        if ("layout/layout_exam_card_done_dialog_0".equals(tag)) {
          return new LayoutExamCardDoneDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_exam_card_done_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXAMEXAMPLESINGLE: {
        if ("layout/layout_exam_example_single_0".equals(tag)) {
          return new LayoutExamExampleSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_exam_example_single is invalid. Received: " + tag);
      }
      // layout_exam_selection_chip (158) and layout_user_info_chip_item (189) are unrelated cases
      // despite both containing 'chip'.
      case  LAYOUT_LAYOUTEXAMSELECTIONCHIP: {
        if ("layout/layout_exam_selection_chip_0".equals(tag)) {
          return new LayoutExamSelectionChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_exam_selection_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXAMSETTINGDIALOG: {
        if ("layout/layout_exam_setting_dialog_0".equals(tag)) {
          return new LayoutExamSettingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_exam_setting_dialog is invalid. Received: " + tag);
      }
      // layout_exam_split_phase_item (160) here and layout_listen_split_phase_item (172) further
      // down share a suffix but not a tag, and each builds its own class.
      case  LAYOUT_LAYOUTEXAMSPLITPHASEITEM: {
        if ("layout/layout_exam_split_phase_item_0".equals(tag)) {
          return new LayoutExamSplitPhaseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_exam_split_phase_item is invalid. Received: " + tag);
      }
      // layout_home_banner is at 161, since (161 - 1) / 50 = 3. As in every case here, its tag is
      // checked before anything is constructed.
      case  LAYOUT_LAYOUTHOMEBANNER: {
        if ("layout/layout_home_banner_0".equals(tag)) {
          return new LayoutHomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDEXCATEGORYITEM: {
        if ("layout/layout_index_category_item_0".equals(tag)) {
          return new LayoutIndexCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDEXFULUHEADER: {
        if ("layout/layout_index_fulu_header_0".equals(tag)) {
          return new LayoutIndexFuluHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_fulu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDEXMARKITEM: {
        if ("layout/layout_index_mark_item_0".equals(tag)) {
          return new LayoutIndexMarkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_mark_item is invalid. Received: " + tag);
      }
      // Ids 165, 166 and 167 are the three layout_index_v5_ headers, ordered content, header,
      // sidebar by name.
      case  LAYOUT_LAYOUTINDEXV5CONTENTHEADER: {
        if ("layout/layout_index_v5_content_header_0".equals(tag)) {
          return new LayoutIndexV5ContentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_v5_content_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDEXV5HEADER: {
        if ("layout/layout_index_v5_header_0".equals(tag)) {
          return new LayoutIndexV5HeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_v5_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDEXV5SIDEBARHEADER: {
        if ("layout/layout_index_v5_sidebar_header_0".equals(tag)) {
          return new LayoutIndexV5SidebarHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_v5_sidebar_header is invalid. Received: " + tag);
      }
      // layout_input_underline_item is at 168. Like every case here, it constructs exactly one
      // class and passes it no other arguments.
      case  LAYOUT_LAYOUTINPUTUNDERLINEITEM: {
        if ("layout/layout_input_underline_item_0".equals(tag)) {
          return new LayoutInputUnderlineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_underline_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLESSONMINEADD: {
        if ("layout/layout_lesson_mine_add_0".equals(tag)) {
          return new LayoutLessonMineAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lesson_mine_add is invalid. Received: " + tag);
      }
      // The listen layouts occupy 170 to 174. The task type ones, four (173) and one (174), again
      // follow name order rather than number order.
      case  LAYOUT_LAYOUTLISTENQUESTIONCHOICEITEM: {
        if ("layout/layout_listen_question_choice_item_0".equals(tag)) {
          return new LayoutListenQuestionChoiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_listen_question_choice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTENRESULTCONTENT: {
        if ("layout/layout_listen_result_content_0".equals(tag)) {
          return new LayoutListenResultContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_listen_result_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTENSPLITPHASEITEM: {
        if ("layout/layout_listen_split_phase_item_0".equals(tag)) {
          return new LayoutListenSplitPhaseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_listen_split_phase_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTENTASKTYPEFOUR: {
        if ("layout/layout_listen_task_type_four_0".equals(tag)) {
          return new LayoutListenTaskTypeFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_listen_task_type_four is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTENTASKTYPEONE: {
        if ("layout/layout_listen_task_type_one_0".equals(tag)) {
          return new LayoutListenTaskTypeOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_listen_task_type_one is invalid. Received: " + tag);
      }
      // Id 175 is layout_loading, whose key in INTERNAL_LAYOUT_ID_LOOKUP comes from another
      // package's R class. The tag and the class LayoutLoadingBindingImpl, imported from this
      // module's databinding package, follow the same rule as every other case, so once the lookup
      // hits, dispatch is no different.
      case  LAYOUT_LAYOUTLOADING: {
        if ("layout/layout_loading_0".equals(tag)) {
          return new LayoutLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMULTIIMAGEITEM: {
        if ("layout/layout_multi_image_item_0".equals(tag)) {
          return new LayoutMultiImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multi_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREADPLANITEM: {
        if ("layout/layout_read_plan_item_0".equals(tag)) {
          return new LayoutReadPlanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_read_plan_item is invalid. Received: " + tag);
      }
      // layout_read_question_choice_item (178) and layout_read_question_input_item (179) parallel
      // the listen choice item at 170. Each is a separate tag, and equals keeps them apart.
      case  LAYOUT_LAYOUTREADQUESTIONCHOICEITEM: {
        if ("layout/layout_read_question_choice_item_0".equals(tag)) {
          return new LayoutReadQuestionChoiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_read_question_choice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREADQUESTIONINPUTITEM: {
        if ("layout/layout_read_question_input_item_0".equals(tag)) {
          return new LayoutReadQuestionInputItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_read_question_input_item is invalid. Received: " + tag);
      }
      // layout_reading_result_content (180) and activity_reading_result (36) are distinct layouts.
      // The listen counterpart is layout_listen_result_content at 171.
      case  LAYOUT_LAYOUTREADINGRESULTCONTENT: {
        if ("layout/layout_reading_result_content_0".equals(tag)) {
          return new LayoutReadingResultContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reading_result_content is invalid. Received: " + tag);
      }
      // layout_review_question_selection_single (181) precedes layout_review_questions_card (182)
      // because '_' sorts before 's', and the two tags differ at that character.
      case  LAYOUT_LAYOUTREVIEWQUESTIONSELECTIONSINGLE: {
        if ("layout/layout_review_question_selection_single_0".equals(tag)) {
          return new LayoutReviewQuestionSelectionSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_review_question_selection_single is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREVIEWQUESTIONSCARD: {
        if ("layout/layout_review_questions_card_0".equals(tag)) {
          return new LayoutReviewQuestionsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_review_questions_card is invalid. Received: " + tag);
      }
      // layout_scene_img_def (183) and activity_scene_image_show (40) are separate layouts in
      // separate helpers, and their exact tags keep them apart.
      case  LAYOUT_LAYOUTSCENEIMGDEF: {
        if ("layout/layout_scene_img_def_0".equals(tag)) {
          return new LayoutSceneImgDefBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scene_img_def is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCHOOLLESSONITEM: {
        if ("layout/layout_school_lesson_item_0".equals(tag)) {
          return new LayoutSchoolLessonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_school_lesson_item is invalid. Received: " + tag);
      }
      // layout_second_rv_empty (185) and layout_binding_empty (143) are different layouts whose
      // names end in 'empty', each with its own tag.
      case  LAYOUT_LAYOUTSECONDRVEMPTY: {
        if ("layout/layout_second_rv_empty_0".equals(tag)) {
          return new LayoutSecondRvEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_second_rv_empty is invalid. Received: " + tag);
      }
      // layout_toolbar (186) and layout_toolbar_centerize (187) are distinct. equals compares
      // whole strings, so 'layout/layout_toolbar_0' does not match the longer tag by prefix.
      // layout_binding_toolbar, id 144, is a third toolbar-named layout, in the block-2 helper.
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBARCENTERIZE: {
        if ("layout/layout_toolbar_centerize_0".equals(tag)) {
          return new LayoutToolbarCenterizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_centerize is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRANSLATIONRECOMMENDWORDHEADER: {
        if ("layout/layout_translation_recommend_word_header_0".equals(tag)) {
          return new LayoutTranslationRecommendWordHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_translation_recommend_word_header is invalid. Received: " + tag);
      }
      // layout_user_info_chip_item at 189 and activity_user_info_collect at 43 share 'user_info'
      // only in their names.
      case  LAYOUT_LAYOUTUSERINFOCHIPITEM: {
        if ("layout/layout_user_info_chip_item_0".equals(tag)) {
          return new LayoutUserInfoChipItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info_chip_item is invalid. Received: " + tag);
      }
      // layout_version_upgrade_dialog is id 190, since (190 - 1) / 50 = 3.
      case  LAYOUT_LAYOUTVERSIONUPGRADEDIALOG: {
        if ("layout/layout_version_upgrade_dialog_0".equals(tag)) {
          return new LayoutVersionUpgradeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_version_upgrade_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEBSETTINGDRAGABLETITLE: {
        if ("layout/layout_web_setting_dragable_title_0".equals(tag)) {
          return new LayoutWebSettingDragableTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_setting_dragable_title is invalid. Received: " + tag);
      }
      // layout_web_setting_dragable_title (191) and layout_web_setting_v5 (192). The 'dragable'
      // spelling is taken from the layout name as it stands and must match literally.
      case  LAYOUT_LAYOUTWEBSETTINGV5: {
        if ("layout/layout_web_setting_v5_0".equals(tag)) {
          return new LayoutWebSettingV5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_setting_v5 is invalid. Received: " + tag);
      }
      // layout_word_detail_shuxie (193) keeps its name as written. The word detail fragments at
      // 74, 78 and 126 are other layouts.
      case  LAYOUT_LAYOUTWORDDETAILSHUXIE: {
        if ("layout/layout_word_detail_shuxie_0".equals(tag)) {
          return new LayoutWordDetailShuxieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_detail_shuxie is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWORDDISCRIMINATIONSEARCH: {
        if ("layout/layout_word_discrimination_search_0".equals(tag)) {
          return new LayoutWordDiscriminationSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_discrimination_search is invalid. Received: " + tag);
      }
      // layout_word_search_bd is at 195, and its name is used as written in both strings.
      case  LAYOUT_LAYOUTWORDSEARCHBD: {
        if ("layout/layout_word_search_bd_0".equals(tag)) {
          return new LayoutWordSearchBdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_search_bd is invalid. Received: " + tag);
      }
      // memorize_word_column_item_more_layout (196) follows the layout_ names and precedes the
      // search history and view_dictation layouts.
      case  LAYOUT_MEMORIZEWORDCOLUMNITEMMORELAYOUT: {
        if ("layout/memorize_word_column_item_more_layout_0".equals(tag)) {
          return new MemorizeWordColumnItemMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for memorize_word_column_item_more_layout is invalid. Received: " + tag);
      }
      // search_history_fragment (197) and search_history_v5_fragment (198) differ by the inserted
      // 'v5_', and each tag belongs to one case.
      case  LAYOUT_SEARCHHISTORYFRAGMENT: {
        if ("layout/search_history_fragment_0".equals(tag)) {
          return new SearchHistoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_history_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHISTORYV5FRAGMENT: {
        if ("layout/search_history_v5_fragment_0".equals(tag)) {
          return new SearchHistoryV5FragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_history_v5_fragment is invalid. Received: " + tag);
      }
      // Ids 199 and 200 are the first two view_dictation_ layouts. The third,
      // view_dictation_word_result_item at 201, falls into the next block and is handled by
      // internalGetViewDataBinding4.
      case  LAYOUT_VIEWDICTATIONSOURCEITEM: {
        if ("layout/view_dictation_source_item_0".equals(tag)) {
          return new ViewDictationSourceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dictation_source_item is invalid. Received: " + tag);
      }
      // Id 200 is the last case of this helper: (200 - 1) / 50 = 3.
      case  LAYOUT_VIEWDICTATIONWORDRESULTHEADER: {
        if ("layout/view_dictation_word_result_header_0".equals(tag)) {
          return new ViewDictationWordResultHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dictation_word_result_header is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId without a case in 151..200.
    return null;
  }

  /**
   * Serves internal ids 201 to 250, of which only 201 and 202 exist. Like the block-0 and block-1
   * helpers it is private, so it is reached only through getDataBinder, after the null-tag check.
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 201: (201 - 1) / 50 = 4. It completes the view_dictation_ group begun at 199 in the
      // previous helper.
      case  LAYOUT_VIEWDICTATIONWORDRESULTITEM: {
        if ("layout/view_dictation_word_result_item_0".equals(tag)) {
          return new ViewDictationWordResultItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dictation_word_result_item is invalid. Received: " + tag);
      }
      // Id 202: (202 - 1) / 50 = 201 / 50 = 4. By name fragment_dictation_invitation sorts among
      // the block-1 fragments, but its number places it here, so a case for it in
      // internalGetViewDataBinding1 would never be called.
      case  LAYOUT_FRAGMENTDICTATIONINVITATION: {
        if ("layout/fragment_dictation_invitation_0".equals(tag)) {
          return new FragmentDictationInvitationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dictation_invitation is invalid. Received: " + tag);
      }
    }
    // Any other internalId in this block, such as 203, has no case and ends here with null.
    return null;
  }

  /**
   * Builds the binding for a layout with one root view. It returns a new binding when the layout
   * is listed and the tag matches, and null when layoutId is absent from
   * INTERNAL_LAYOUT_ID_LOOKUP. A listed layout whose view has no tag throws RuntimeException. A
   * tag that is present but wrong makes the helper throw IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold; that default is why no internal
    // constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layout ids this mapper does not list skip the tag read and go straight to the final return
    // null, so an untagged view raises an error only for layouts this mapper owns.
    if(localizedLayoutId > 0) {
      // The tag is read once from the root view passed in and handed on as an Object; nothing in
      // this class modifies it.
      final Object tag = view.getTag();
      if(tag == null) {
        // An absent tag is reported as RuntimeException before any helper runs, whereas a tag that
        // is present but wrong is rejected later by the helper with IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are dispatched in groups of 50.
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: activity_review_index, id 37, gives (37 - 1) / 50 = 0; id 50 gives 49 /
        // 50 = 0; id 51 gives 50 / 50 = 1. Case 0 therefore receives exactly ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100: fragment_dictation_play, id 70, gives 69 / 50 = 1 and is built in
        // internalGetViewDataBinding1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150: layout_book_words_item, id 150, gives 149 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200: layout_loading, id 175, gives 174 / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Ids 201 to 250, of which 201 and 202 exist; 202 gives 201 / 50 = 4. An id of 251 or more
        // would give 5, match no case and fall through to return null. Adding layouts past 250
        // therefore requires another case here and another helper.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layoutIds not in the lookup and for block numbers with no case; null is how this
    // method reports that the layout is not handled here.
    return null;
  }

  /**
   * Handles layouts whose binding covers several root views. A null or empty array returns null.
   * For a layout listed in INTERNAL_LAYOUT_ID_LOOKUP, the first view must carry a tag, or
   * RuntimeException is thrown. Every remaining path returns null, since this overload builds no
   * layout in this mapper.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // These checks run first so that views[0] below cannot throw NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, giving 0 for a layout this mapper does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the tags of any further views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that passes the checks ends here, whether or not the layout is listed.
    return null;
  }

  /**
   * Maps a view's tag string back to a layout id, the inverse of what the helpers check. It
   * returns 0, the unknown result, for a null tag or one not present in layoutTags.
   */
  @Override
  public final int getLayoutId(String tag) {
    // The null check comes first and returns 0 directly, so the result does not depend on whether
    // a null key was ever stored in the HashMap, which would accept one.
    if (tag == null) {
      return 0;
    }
    // The lookup is exact, with no trimming or suffix handling.
    // 'layout/view_dictation_word_result_item_0' yields the id put directly for it in
    // LayoutIdLookup, while 'layout/view_dictation_word_result_item', or the same tag ending in
    // '_1', yields 0.
    Integer tmpVal = LayoutIdLookup.layoutTags.get(tag);
    // HashMap.get gives null for an absent key. Testing before use avoids auto-unboxing null,
    // which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric id from BrIdLookup back into its property name.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any key it does not hold, and the value is passed through
    // unchanged, so ids outside 0 to 85 return null. For example, 81 gives 'vm' and 1 gives
    // 'Text'.
    String tmpVal = BrIdLookup.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules for the binding runtime to consult alongside this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fresh instances are created on every call and nothing caches this list, so each caller
    // receives its own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second mapper comes from another module's package; both entries are DataBinderMapper
    // instances, returned in this order.
    result.add(new com.welderex.lib.welderex_lib_ocr_recognition.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the numeric ids used for bindable properties, 0 to 85 with no gaps, and
   * convertBrIdToString is its only reader inside this class. As a nested class, it runs its
   * static block when brNames is first accessed, not when DataBinderMapperImpl itself is
   * initialised.
   */
  public static final class BrIdLookup {
    /**
     * 86 is both the initial capacity and the exact number of entries put below, 0 through 85.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(86);
    static {
      // Key 1 is put before key 0. SparseArray keeps keys sorted for its binary search whatever
      // the insertion order, so lookups are unaffected. From 1 upward the names run in ASCII
      // order, which places capitalised 'Text' first, since uppercase letters sort before
      // lowercase.
      brNames.put(1, "Text");
      // '_all' sits at 0, outside the sorted run of names, and convertBrIdToString(0) returns it
      // rather than null.
      brNames.put(0, "_all");
      brNames.put(2, "adapter");
      // allCount (3), allTimes (4), allTimesUnit (5), alldone (6): capital T sorts before
      // lowercase d, which is why alldone comes after the allTimes names.
      brNames.put(3, "allCount");
      brNames.put(4, "allTimes");
      brNames.put(5, "allTimesUnit");
      brNames.put(6, "alldone");
      brNames.put(7, "answer");
      brNames.put(8, "auth");
      brNames.put(9, "bgColor");
      brNames.put(10, "check");
      brNames.put(11, "checked");
      brNames.put(12, "childAdapter");
      brNames.put(13, "click");
      brNames.put(14, "collect");
      brNames.put(15, "config");
      brNames.put(16, "content");
      brNames.put(17, "contentAdapter");
      brNames.put(18, "correct");
      brNames.put(19, "count");
      // 'data' (20) and 'datas' (21) are separate entries, as are 'selected' (61) and 'selection'
      // (62) further down.
      brNames.put(20, "data");
      brNames.put(21, "datas");
      brNames.put(22, "days");
      brNames.put(23, "defText");
      brNames.put(24, "define");
      brNames.put(25, "draghelper");
      brNames.put(26, "enable");
      brNames.put(27, "exampleAdapter");
      brNames.put(28, "expand");
      brNames.put(29, "fulu");
      brNames.put(30, "gradeAdapter");
      brNames.put(31, "head");
      brNames.put(32, "highlevel");
      brNames.put(33, "icon");
      brNames.put(34, "imageUrl");
      brNames.put(35, "imgAdapter");
      brNames.put(36, "index");
      brNames.put(37, "info");
      brNames.put(38, "isLast");
      brNames.put(39, "isShowAutoPlay");
      brNames.put(40, "itemClick");
      brNames.put(41, "languageType");
      brNames.put(42, "lock");
      brNames.put(43, "markClick");
      brNames.put(44, "master");
      brNames.put(45, "msg");
      brNames.put(46, "name");
      brNames.put(47, "nav");
      brNames.put(48, "option");
      brNames.put(49, "parentVm");
      brNames.put(50, "passed");
      brNames.put(51, "percent");
      brNames.put(52, "pos");
      brNames.put(53, "pronAdapter");
      brNames.put(54, "questionAdapter");
      brNames.put(55, "result");
      brNames.put(56, "resultCheck");
      brNames.put(57, "right");
      brNames.put(58, "roleAdapter");
      brNames.put(59, "select");
      brNames.put(60, "selectMode");
      brNames.put(61, "selected");
      brNames.put(62, "selection");
      brNames.put(63, "sidebarAdapter");
      brNames.put(64, "source");
      brNames.put(65, "star");
      brNames.put(66, "stars");
      brNames.put(67, "starsGet");
      brNames.put(68, "state");
      brNames.put(69, "strokeColor");
      brNames.put(70, "subMsg");
      // Lowercase 'text' at 71 and capitalised 'Text' at 1 are separate entries. Names are found
      // here only by id, so the two never collide.
      brNames.put(71, "text");
      brNames.put(72, "textColor");
      brNames.put(73, "title");
      brNames.put(74, "todayCount");
      brNames.put(75, "toolbarConfig");
      brNames.put(76, "translate");
      brNames.put(77, "uinfo");
      brNames.put(78, "underLine");
      brNames.put(79, "unit");
      brNames.put(80, "unitCount");
      // 'vm' (81) and 'parentVm' (49) are distinct names under distinct ids.
      brNames.put(81, "vm");
      brNames.put(82, "word");
      brNames.put(83, "wordAdapter");
      brNames.put(84, "wordUnderlineAdapter");
      // 85 is the highest id, so convertBrIdToString(86), or any negative id, returns null.
      brNames.put(85, "wrong");
    }
  }

  /**
   * Reverse table for getLayoutId, keyed by tag string with layout ids as values. Its static block
   * runs when layoutTags is first accessed, independently of the outer class's own initialiser.
   */
  public static final class LayoutIdLookup {
    /**
     * 201 is an initial capacity, and HashMap resizes as needed. The block below passes 202 tag
     * strings in all: 200 through LayoutTagMapper.putAll and two through direct puts.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(201);
    static {
      // Each call passes four layout ids and four tags together with layoutTags: the first id
      // comes before the map, and each later id comes before its tag. The fifty calls carry the
      // same id and tag pairs that the case blocks check, in internal-id order, covering ids 1 to
      // 200.
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_activate_by_code, layoutTags, "layout/activity_activate_by_code_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_clean_webview_binding, "layout/activity_clean_webview_binding_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_collection_word_layout, "layout/activity_collection_word_layout_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_common_dictation_finish, "layout/activity_common_dictation_finish_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_common_dictation_play, layoutTags, "layout/activity_common_dictation_play_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_common_dictation_selection, "layout/activity_common_dictation_selection_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_detail_explain_web, "layout/activity_detail_explain_web_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_add_word, "layout/activity_dictation_add_word_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_add_word_custom, layoutTags, "layout/activity_dictation_add_word_custom_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_home, "layout/activity_dictation_home_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_home_source, "layout/activity_dictation_home_source_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_main, "layout/activity_dictation_main_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_play, layoutTags, "layout/activity_dictation_play_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_select_model, "layout/activity_dictation_select_model_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_web_detail, "layout/activity_dictation_web_detail_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_word_list, "layout/activity_dictation_word_list_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_worklist, layoutTags, "layout/activity_dictation_worklist_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_dictation_wrongwords, "layout/activity_dictation_wrongwords_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_exam_start_split, "layout/activity_exam_start_split_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fulu_ckxx, "layout/activity_fulu_ckxx_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fulu_ckxx_rv, layoutTags, "layout/activity_fulu_ckxx_rv_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fulu_classify, "layout/activity_fulu_classify_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fulu_study, "layout/activity_fulu_study_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_fytx_main, "layout/activity_fytx_main_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_hfshyysc_main, layoutTags, "layout/activity_hfshyysc_main_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_index_v5, "layout/activity_index_v5_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_lesson_list, "layout/activity_lesson_list_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_listen_train_result, "layout/activity_listen_train_result_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_my_wallet, layoutTags, "layout/activity_my_wallet_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_mywallet_list_detail, "layout/activity_mywallet_list_detail_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_native_book, "layout/activity_native_book_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_pad_main_home, "layout/activity_pad_main_home_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_pad_word_discrimination, layoutTags, "layout/activity_pad_word_discrimination_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_read_bookshelf, "layout/activity_read_bookshelf_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_read_traning_content, "layout/activity_read_traning_content_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_reading_result, "layout/activity_reading_result_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_review_index, layoutTags, "layout/activity_review_index_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_review_study, "layout/activity_review_study_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_robot_single_content, "layout/activity_robot_single_content_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_scene_image_show, "layout/activity_scene_image_show_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_school_books, layoutTags, "layout/activity_school_books_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_simple_fragment_content, "layout/activity_simple_fragment_content_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_user_info_collect, "layout/activity_user_info_collect_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_user_preference_choice, "layout/activity_user_preference_choice_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_video_microlesson_binding, layoutTags, "layout/activity_video_microlesson_binding_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_word_exam, "layout/activity_word_exam_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_word_v5_search, "layout/activity_word_v5_search_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.activity_write_guide_pages_binding, "layout/activity_write_guide_pages_binding_0");
      // This call crosses from block 0 to block 1: anim_exam_right_wrong (49) and
      // collection_substance_edit_fragment (50) come before collection_substance_empty_layout (51)
      // and fragment_book_bianxi_show (52). The grouping into fours here is independent of the
      // fifty-id blocks.
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.anim_exam_right_wrong, layoutTags, "layout/anim_exam_right_wrong_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.collection_substance_edit_fragment, "layout/collection_substance_edit_fragment_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.collection_substance_empty_layout, "layout/collection_substance_empty_layout_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_book_bianxi_show, "layout/fragment_book_bianxi_show_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_class_detail, layoutTags, "layout/fragment_class_detail_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_collection_words_pad, "layout/fragment_collection_words_pad_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_content_page_web, "layout/fragment_content_page_web_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_content_page_web_bg, "layout/fragment_content_page_web_bg_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_content_page_web_card, layoutTags, "layout/fragment_content_page_web_card_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_create_book_plan, "layout/fragment_create_book_plan_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_detail_explain, "layout/fragment_detail_explain_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_detail_v5_web, "layout/fragment_detail_v5_web_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dialog_book_version_select, layoutTags, "layout/fragment_dialog_book_version_select_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dialog_common_dictation_type, "layout/fragment_dialog_common_dictation_type_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dialog_quiz_select_setting, "layout/fragment_dialog_quiz_select_setting_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dialog_today_calendar, "layout/fragment_dialog_today_calendar_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dict_index, layoutTags, "layout/fragment_dict_index_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_autoplay, "layout/fragment_dictation_autoplay_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_chart, "layout/fragment_dictation_chart_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_home_info, "layout/fragment_dictation_home_info_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_loading, layoutTags, "layout/fragment_dictation_loading_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_play, "layout/fragment_dictation_play_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_result, "layout/fragment_dictation_result_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_result_check, "layout/fragment_dictation_result_check_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_source_pager, layoutTags, "layout/fragment_dictation_source_pager_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_word_detail, "layout/fragment_dictation_word_detail_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_exam_detail_card, "layout/fragment_exam_detail_card_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_exam_multi_input, "layout/fragment_exam_multi_input_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_exam_selections, layoutTags, "layout/fragment_exam_selections_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_exam_word_detail, "layout/fragment_exam_word_detail_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fulu_ckxx_list, "layout/fragment_fulu_ckxx_list_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fulu_ckxx_list_rv, "layout/fragment_fulu_ckxx_list_rv_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fulu_content_list, layoutTags, "layout/fragment_fulu_content_list_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fulu_index, "layout/fragment_fulu_index_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fytx_main, "layout/fragment_fytx_main_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_fytx_web, "layout/fragment_fytx_web_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_help_titles_list, layoutTags, "layout/fragment_help_titles_list_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_hfshyysc_main, "layout/fragment_hfshyysc_main_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_home_column_layout, "layout/fragment_home_column_layout_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_home_lesson_list, "layout/fragment_home_lesson_list_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_home_main_v6_lesson, layoutTags, "layout/fragment_home_main_v6_lesson_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_home_main_v6_wordbook, "layout/fragment_home_main_v6_wordbook_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_index_v5_categorys, "layout/fragment_index_v5_categorys_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_index_v5_marks, "layout/fragment_index_v5_marks_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_index_v5_words, layoutTags, "layout/fragment_index_v5_words_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_join_class, "layout/fragment_join_class_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_layout_vip_member, "layout/fragment_layout_vip_member_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_lesson_find, "layout/fragment_lesson_find_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_lesson_find_index, layoutTags, "layout/fragment_lesson_find_index_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_menu_pad, "layout/fragment_menu_pad_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_pad_home_content, "layout/fragment_pad_home_content_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_parent_detail, "layout/fragment_parent_detail_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_question_result_dialog, layoutTags, "layout/fragment_read_question_result_dialog_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_bottom_dialog, "layout/fragment_read_task_bottom_dialog_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_five, "layout/fragment_read_task_five_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_four, "layout/fragment_read_task_four_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_one, layoutTags, "layout/fragment_read_task_one_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_six, "layout/fragment_read_task_six_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_three, "layout/fragment_read_task_three_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_two, "layout/fragment_read_task_two_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_read_task_two_result_dialog, layoutTags, "layout/fragment_read_task_two_result_dialog_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_recycler, "layout/fragment_recycler_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_scb_pad_categorys, "layout/fragment_scb_pad_categorys_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_scb_pad_pager, "layout/fragment_scb_pad_pager_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_book_select, layoutTags, "layout/fragment_school_book_select_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_book_select_dialog, "layout/fragment_school_book_select_dialog_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_book_units, "layout/fragment_school_book_units_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_book_words, "layout/fragment_school_book_words_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_school_unit_pad, layoutTags, "layout/fragment_school_unit_pad_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_search_pad, "layout/fragment_search_pad_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_sign_daily, "layout/fragment_sign_daily_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_source_list_teacher, "layout/fragment_source_list_teacher_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_suggest_viewpager, layoutTags, "layout/fragment_suggest_viewpager_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_task_five_show_answer, "layout/fragment_task_five_show_answer_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_test_start_count_down, "layout/fragment_test_start_count_down_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_translation, "layout/fragment_translation_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_web_clean_layout, layoutTags, "layout/fragment_web_clean_layout_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_word_detail_v5, "layout/fragment_word_detail_v5_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_wordpage_pad_binding, "layout/fragment_wordpage_pad_binding_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_worklist_parent, "layout/fragment_worklist_parent_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.home_study_columns_item_daily_word_layout, layoutTags, "layout/home_study_columns_item_daily_word_layout_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_fulu_ckxx_layout, "layout/item_fulu_ckxx_layout_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_fulu_ckxx_rv_layout, "layout/item_fulu_ckxx_rv_layout_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_fulu_index, "layout/item_fulu_index_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_fulu_index_layout, layoutTags, "layout/item_fulu_index_layout_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_history, "layout/item_history_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_layout_purchase_options, "layout/item_layout_purchase_options_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_layout_translation_pager, "layout/item_layout_translation_pager_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_layout_translation_word_en, layoutTags, "layout/item_layout_translation_word_en_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_lesson_find, "layout/item_lesson_find_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_word_index_v5, "layout/item_word_index_v5_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_word_index_v5_content, "layout/item_word_index_v5_content_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.item_word_index_v5_sidebar, layoutTags, "layout/item_word_index_v5_sidebar_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.item_word_page_indicator, "layout/item_word_page_indicator_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_binding_empty, "layout/layout_binding_empty_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_binding_toolbar, "layout/layout_binding_toolbar_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_plan_duration_item, layoutTags, "layout/layout_book_plan_duration_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_unit_item, "layout/layout_book_unit_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_unit_thin_item, "layout/layout_book_unit_thin_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_version_item, "layout/layout_book_version_item_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_words_header, layoutTags, "layout/layout_book_words_header_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_book_words_item, "layout/layout_book_words_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_card_setting_dialog, "layout/layout_card_setting_dialog_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_dialog_old_user_benefits, "layout/layout_dialog_old_user_benefits_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_dialog_scan_word_show, layoutTags, "layout/layout_dialog_scan_word_show_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_dialog_user_level_complete, "layout/layout_dialog_user_level_complete_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_all_done_dialog, "layout/layout_exam_all_done_dialog_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_card_done_dialog, "layout/layout_exam_card_done_dialog_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_example_single, layoutTags, "layout/layout_exam_example_single_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_selection_chip, "layout/layout_exam_selection_chip_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_setting_dialog, "layout/layout_exam_setting_dialog_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_exam_split_phase_item, "layout/layout_exam_split_phase_item_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_home_banner, layoutTags, "layout/layout_home_banner_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_category_item, "layout/layout_index_category_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_fulu_header, "layout/layout_index_fulu_header_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_mark_item, "layout/layout_index_mark_item_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_v5_content_header, layoutTags, "layout/layout_index_v5_content_header_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_v5_header, "layout/layout_index_v5_header_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_index_v5_sidebar_header, "layout/layout_index_v5_sidebar_header_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_input_underline_item, "layout/layout_input_underline_item_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_lesson_mine_add, layoutTags, "layout/layout_lesson_mine_add_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_question_choice_item, "layout/layout_listen_question_choice_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_result_content, "layout/layout_listen_result_content_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_split_phase_item, "layout/layout_listen_split_phase_item_0");
      // The third pair in this call passes layout_loading's id from the other package's R class,
      // the same key used in INTERNAL_LAYOUT_ID_LOOKUP, with the tag 'layout/layout_loading_0'.
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_task_type_four, layoutTags, "layout/layout_listen_task_type_four_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_listen_task_type_one, "layout/layout_listen_task_type_one_0", com.mobile.auth.R.layout.layout_loading, "layout/layout_loading_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_multi_image_item, "layout/layout_multi_image_item_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_read_plan_item, layoutTags, "layout/layout_read_plan_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_read_question_choice_item, "layout/layout_read_question_choice_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_read_question_input_item, "layout/layout_read_question_input_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_reading_result_content, "layout/layout_reading_result_content_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_review_question_selection_single, layoutTags, "layout/layout_review_question_selection_single_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_review_questions_card, "layout/layout_review_questions_card_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_scene_img_def, "layout/layout_scene_img_def_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_school_lesson_item, "layout/layout_school_lesson_item_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_second_rv_empty, layoutTags, "layout/layout_second_rv_empty_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_toolbar, "layout/layout_toolbar_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_toolbar_centerize, "layout/layout_toolbar_centerize_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_translation_recommend_word_header, "layout/layout_translation_recommend_word_header_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_user_info_chip_item, layoutTags, "layout/layout_user_info_chip_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_version_upgrade_dialog, "layout/layout_version_upgrade_dialog_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_web_setting_dragable_title, "layout/layout_web_setting_dragable_title_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_web_setting_v5, "layout/layout_web_setting_v5_0");
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_word_detail_shuxie, layoutTags, "layout/layout_word_detail_shuxie_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_word_discrimination_search, "layout/layout_word_discrimination_search_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.layout_word_search_bd, "layout/layout_word_search_bd_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.memorize_word_column_item_more_layout, "layout/memorize_word_column_item_more_layout_0");
      // This is the last four-pair call, ending with view_dictation_word_result_header, id 200.
      // The two remaining tags, for ids 201 and 202, are written one at a time below.
      LayoutTagMapper.putAll(cn.telleto.android.digitize.wys_modern_russian.R.layout.search_history_fragment, layoutTags, "layout/search_history_fragment_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.search_history_v5_fragment, "layout/search_history_v5_fragment_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.view_dictation_source_item, "layout/view_dictation_source_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.view_dictation_word_result_header, "layout/view_dictation_word_result_header_0");
      // A direct put, key first: the tag string is the key and the layout id the value, the
      // orientation getLayoutId reads.
      layoutTags.put("layout/view_dictation_word_result_item_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.view_dictation_word_result_item);
      // HashMap.put replaces any value under an equal key, so a later registration of the same tag
      // would win; this tag appears nowhere else in the block.
      layoutTags.put("layout/fragment_dictation_invitation_0", cn.telleto.android.digitize.wys_modern_russian.R.layout.fragment_dictation_invitation);
    }
  }
}
