/*
 * Resolves Android layout resources and their root-view tags to ViewDataBinding objects for this
 * module, and names binding property ids. getDataBinder turns an R.layout id into a dense local id
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of four helper methods by blocks of 50
 * local ids, and that helper checks the root view's tag string before constructing the matching
 * binding class. getLayoutId runs the other way, from a tag string to an R.layout id through
 * LayoutTagMap, and convertBrIdToString reads BrIdNames. All three tables are filled in static
 * initializers and must agree: each layout needs one local id, one lookup entry, one case with the
 * same tag and one LayoutTagMap key.
 */
package com.lanrorex.lvd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrorex.lvd.databinding.ActivityClassifyBindingImpl;
import com.lanrorex.lvd.databinding.ActivityComicBindingImpl;
import com.lanrorex.lvd.databinding.ActivityComicDetailsBindingImpl;
import com.lanrorex.lvd.databinding.ActivityComicListBindingImpl;
import com.lanrorex.lvd.databinding.ActivityComicSearchBindingImpl;
import com.lanrorex.lvd.databinding.ActivityDetailsBindingImpl;
import com.lanrorex.lvd.databinding.ActivityDownBindingImpl;
import com.lanrorex.lvd.databinding.ActivityFeedListBindingImpl;
import com.lanrorex.lvd.databinding.ActivityFeedbackBindingImpl;
import com.lanrorex.lvd.databinding.ActivityFullBindingImpl;
import com.lanrorex.lvd.databinding.ActivityGameBindingImpl;
import com.lanrorex.lvd.databinding.ActivityGameWebBindingImpl;
import com.lanrorex.lvd.databinding.ActivityLiveBindingImpl;
import com.lanrorex.lvd.databinding.ActivityLocalBindingImpl;
import com.lanrorex.lvd.databinding.ActivityLoginBindingImpl;
import com.lanrorex.lvd.databinding.ActivityMainBindingImpl;
import com.lanrorex.lvd.databinding.ActivityMoreBindingImpl;
import com.lanrorex.lvd.databinding.ActivityNoticeBindingImpl;
import com.lanrorex.lvd.databinding.ActivityNovelBindingImpl;
import com.lanrorex.lvd.databinding.ActivityNovelListBindingImpl;
import com.lanrorex.lvd.databinding.ActivityPersonBindingImpl;
import com.lanrorex.lvd.databinding.ActivityPlayerBindingImpl;
import com.lanrorex.lvd.databinding.ActivityReadComicBindingImpl;
import com.lanrorex.lvd.databinding.ActivityReadNovelBindingImpl;
import com.lanrorex.lvd.databinding.ActivityRegisterBindingImpl;
import com.lanrorex.lvd.databinding.ActivitySearchBindingImpl;
import com.lanrorex.lvd.databinding.ActivitySearchBookBindingImpl;
import com.lanrorex.lvd.databinding.ActivitySettingBindingImpl;
import com.lanrorex.lvd.databinding.ActivityShareBindingImpl;
import com.lanrorex.lvd.databinding.ActivitySplashBindingImpl;
import com.lanrorex.lvd.databinding.ActivityTmainBindingImpl;
import com.lanrorex.lvd.databinding.ActivityTopicDetailsBindingImpl;
import com.lanrorex.lvd.databinding.ActivityVideoCastBindingImpl;
import com.lanrorex.lvd.databinding.ActivityVideoCollectBindingImpl;
import com.lanrorex.lvd.databinding.ActivityVideoRecordBindingImpl;
import com.lanrorex.lvd.databinding.ActivityWelfareBindingImpl;
import com.lanrorex.lvd.databinding.AdItemBindingImpl;
import com.lanrorex.lvd.databinding.BannerHomeBindingImpl;
import com.lanrorex.lvd.databinding.BinderLandItemBindingImpl;
import com.lanrorex.lvd.databinding.BinderRecommendItemBindingImpl;
import com.lanrorex.lvd.databinding.BinderVerLandItemBindingImpl;
import com.lanrorex.lvd.databinding.BinderVerticalItemBindingImpl;
import com.lanrorex.lvd.databinding.ChapterItemBindingImpl;
import com.lanrorex.lvd.databinding.ChapterPopupBindingImpl;
import com.lanrorex.lvd.databinding.ChapterPopupItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyAreaItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyContentItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyRankItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyTypeItemBindingImpl;
import com.lanrorex.lvd.databinding.ClassifyYearItemBindingImpl;
import com.lanrorex.lvd.databinding.ComicContentItemBindingImpl;
import com.lanrorex.lvd.databinding.ComicItemBindingImpl;
import com.lanrorex.lvd.databinding.CommentChildItemBindingImpl;
import com.lanrorex.lvd.databinding.CommentDialogBindingImpl;
import com.lanrorex.lvd.databinding.CommentFragmentBindingImpl;
import com.lanrorex.lvd.databinding.CommentHeadItemBindingImpl;
import com.lanrorex.lvd.databinding.DeatilsTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.DetailsCommentItemBindingImpl;
import com.lanrorex.lvd.databinding.DetailsCommentTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.DetailsSourceItemBindingImpl;
import com.lanrorex.lvd.databinding.DialogFeedbackBindingImpl;
import com.lanrorex.lvd.databinding.DialogPersonBindingImpl;
import com.lanrorex.lvd.databinding.DialogVipBindingImpl;
import com.lanrorex.lvd.databinding.DmColorItemBindingImpl;
import com.lanrorex.lvd.databinding.DmCommentItemBindingImpl;
import com.lanrorex.lvd.databinding.DownPathDialogBindingImpl;
import com.lanrorex.lvd.databinding.DownPathItemBindingImpl;
import com.lanrorex.lvd.databinding.DownloadingItemBindingImpl;
import com.lanrorex.lvd.databinding.FeedbackItemBindingImpl;
import com.lanrorex.lvd.databinding.FileTxtItemBindingImpl;
import com.lanrorex.lvd.databinding.FragmentClassifyBindingImpl;
import com.lanrorex.lvd.databinding.FragmentComicBindingImpl;
import com.lanrorex.lvd.databinding.FragmentCommentBindingImpl;
import com.lanrorex.lvd.databinding.FragmentFeedbackBindingImpl;
import com.lanrorex.lvd.databinding.FragmentFindBindingImpl;
import com.lanrorex.lvd.databinding.FragmentGameBindingImpl;
import com.lanrorex.lvd.databinding.FragmentHomeBindingImpl;
import com.lanrorex.lvd.databinding.FragmentMindBindingImpl;
import com.lanrorex.lvd.databinding.FragmentMineBindingImpl;
import com.lanrorex.lvd.databinding.FragmentNovelBindingImpl;
import com.lanrorex.lvd.databinding.FragmentPlayerBindingImpl;
import com.lanrorex.lvd.databinding.FragmentRankBindingImpl;
import com.lanrorex.lvd.databinding.FragmentRankChildBindingImpl;
import com.lanrorex.lvd.databinding.FragmentSearchBindingImpl;
import com.lanrorex.lvd.databinding.FragmentShareBindingImpl;
import com.lanrorex.lvd.databinding.FragmentShortBindingImpl;
import com.lanrorex.lvd.databinding.FragmentSystemBindingImpl;
import com.lanrorex.lvd.databinding.FragmentTopicBindingImpl;
import com.lanrorex.lvd.databinding.FragmentTypeBindingImpl;
import com.lanrorex.lvd.databinding.GameItemBindingImpl;
import com.lanrorex.lvd.databinding.HeadLandItemBindingImpl;
import com.lanrorex.lvd.databinding.HomeBannerItemBindingImpl;
import com.lanrorex.lvd.databinding.HomeFooterLikeMoreItemBindingImpl;
import com.lanrorex.lvd.databinding.HomeHeaderBannerBindingImpl;
import com.lanrorex.lvd.databinding.HomeLikeMoreItemBindingImpl;
import com.lanrorex.lvd.databinding.HomeRecommendItemBindingImpl;
import com.lanrorex.lvd.databinding.IntroductionDialogBindingImpl;
import com.lanrorex.lvd.databinding.ItemFeedBindingImpl;
import com.lanrorex.lvd.databinding.ItemHistoryChildBindingImpl;
import com.lanrorex.lvd.databinding.ItemHotBindingImpl;
import com.lanrorex.lvd.databinding.ItemHotChildBindingImpl;
import com.lanrorex.lvd.databinding.ItemNestedCommentBindingImpl;
import com.lanrorex.lvd.databinding.LandItemBindingImpl;
import com.lanrorex.lvd.databinding.LikeMoreItemBindingImpl;
import com.lanrorex.lvd.databinding.LineItemBindingImpl;
import com.lanrorex.lvd.databinding.LiveBinderBindingImpl;
import com.lanrorex.lvd.databinding.LiveItemBindingImpl;
import com.lanrorex.lvd.databinding.MoreItemBindingImpl;
import com.lanrorex.lvd.databinding.MoreLikeItemBindingImpl;
import com.lanrorex.lvd.databinding.NgBannerItemBindingImpl;
import com.lanrorex.lvd.databinding.NgBinderBindingImpl;
import com.lanrorex.lvd.databinding.NgGridItemBindingImpl;
import com.lanrorex.lvd.databinding.NgLandItemBindingImpl;
import com.lanrorex.lvd.databinding.NoticeItemBindingImpl;
import com.lanrorex.lvd.databinding.NovelTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.PlayCommentBinderBindingImpl;
import com.lanrorex.lvd.databinding.PlayCommentItemBindingImpl;
import com.lanrorex.lvd.databinding.PlayHotBinderBindingImpl;
import com.lanrorex.lvd.databinding.PlayHotItemBindingImpl;
import com.lanrorex.lvd.databinding.PlayLikeBinderBindingImpl;
import com.lanrorex.lvd.databinding.PlayLikeItemBindingImpl;
import com.lanrorex.lvd.databinding.PlaySeriesItemBindingImpl;
import com.lanrorex.lvd.databinding.PopupAdTipBindingImpl;
import com.lanrorex.lvd.databinding.PopupCodeBindingImpl;
import com.lanrorex.lvd.databinding.PopupDownloadBindingImpl;
import com.lanrorex.lvd.databinding.PopupExitBindingImpl;
import com.lanrorex.lvd.databinding.PopupFeedbackBindingImpl;
import com.lanrorex.lvd.databinding.PopupNoticeBindingImpl;
import com.lanrorex.lvd.databinding.PopupRightSeriesBindingImpl;
import com.lanrorex.lvd.databinding.PopupRightSeriesItemBindingImpl;
import com.lanrorex.lvd.databinding.PopupRightSourceBindingImpl;
import com.lanrorex.lvd.databinding.PopupSendDmBindingImpl;
import com.lanrorex.lvd.databinding.PopupSourceBindingImpl;
import com.lanrorex.lvd.databinding.RandTagItemBindingImpl;
import com.lanrorex.lvd.databinding.RankItemBindingImpl;
import com.lanrorex.lvd.databinding.RankTagItemBindingImpl;
import com.lanrorex.lvd.databinding.RecordNcItemBindingImpl;
import com.lanrorex.lvd.databinding.RecordUserItemBindingImpl;
import com.lanrorex.lvd.databinding.ReplyCommentDialogBindingImpl;
import com.lanrorex.lvd.databinding.SearchContentItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchHistoryDataItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchHistoryTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchHotItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchRecommendItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchTipItemBindingImpl;
import com.lanrorex.lvd.databinding.SearchTitleItemBindingImpl;
import com.lanrorex.lvd.databinding.SelectPathDialogBindingImpl;
import com.lanrorex.lvd.databinding.SendDanmuDialogBindingImpl;
import com.lanrorex.lvd.databinding.SendFullDmDialogBindingImpl;
import com.lanrorex.lvd.databinding.SeriesItemBindingImpl;
import com.lanrorex.lvd.databinding.StatusBarHeightBindingImpl;
import com.lanrorex.lvd.databinding.TopicDetailsItemBindingImpl;
import com.lanrorex.lvd.databinding.TopicItemBindingImpl;
import com.lanrorex.lvd.databinding.UserGirdItemBindingImpl;
import com.lanrorex.lvd.databinding.VerLandItemBindingImpl;
import com.lanrorex.lvd.databinding.VerticalItemBindingImpl;
import com.lanrorex.lvd.databinding.VerticalLandItemBindingImpl;
import com.lanrorex.lvd.databinding.VerticalListItemBindingImpl;
import com.lanrorex.lvd.databinding.VideoCollectItemBindingImpl;
import com.lanrorex.lvd.databinding.VideoRecordItemBindingImpl;
import com.yslkjgs.azmzwtds.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the data binding library calls these overrides. The class keeps no
 * per-instance state: every table it reads is static and is filled once when the class or its
 * nested class loads. Adding a layout means changing four places together: a LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper chosen by (id - 1) / 50, and a
 * LayoutTagMap entry whose key equals that case's tag literal.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 161, one per layout. They start at 1, not 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as a layout outside
   * this module. The values follow the alphabetical order of the layout names. The block
   * arithmetic in getDataBinder relies on the exact values, so renumbering one constant can also
   * move its case to a different helper method.
   */
  private static final int LAYOUT_ACTIVITYCLASSIFY = 1;

  private static final int LAYOUT_ACTIVITYCOMIC = 2;

  private static final int LAYOUT_ACTIVITYCOMICDETAILS = 3;

  private static final int LAYOUT_ACTIVITYCOMICLIST = 4;

  private static final int LAYOUT_ACTIVITYCOMICSEARCH = 5;

  private static final int LAYOUT_ACTIVITYDETAILS = 6;

  private static final int LAYOUT_ACTIVITYDOWN = 7;

  /**
   * Declared before LAYOUT_ACTIVITYFEEDLIST yet holding 9 rather than 8. Declarations are sorted
   * by constant name, while values follow layout names, and activity_feed_list sorts ahead of
   * activity_feedback because the underscore comes before the letter b. The lookup put and the
   * case in internalGetViewDataBinding0 both refer to this constant by name, so swapping the two
   * numbers would still route correctly, as long as both ids stay inside 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  /**
   * Value 8 belongs to activity_feed_list; the number sits below its neighbour's even though it is
   * declared after it, for the ordering reason given on LAYOUT_ACTIVITYFEEDBACK.
   */
  private static final int LAYOUT_ACTIVITYFEEDLIST = 8;

  private static final int LAYOUT_ACTIVITYFULL = 10;

  private static final int LAYOUT_ACTIVITYGAME = 11;

  private static final int LAYOUT_ACTIVITYGAMEWEB = 12;

  private static final int LAYOUT_ACTIVITYLIVE = 13;

  private static final int LAYOUT_ACTIVITYLOCAL = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMORE = 17;

  private static final int LAYOUT_ACTIVITYNOTICE = 18;

  private static final int LAYOUT_ACTIVITYNOVEL = 19;

  private static final int LAYOUT_ACTIVITYNOVELLIST = 20;

  private static final int LAYOUT_ACTIVITYPERSON = 21;

  private static final int LAYOUT_ACTIVITYPLAYER = 22;

  private static final int LAYOUT_ACTIVITYREADCOMIC = 23;

  private static final int LAYOUT_ACTIVITYREADNOVEL = 24;

  private static final int LAYOUT_ACTIVITYREGISTER = 25;

  private static final int LAYOUT_ACTIVITYSEARCH = 26;

  private static final int LAYOUT_ACTIVITYSEARCHBOOK = 27;

  private static final int LAYOUT_ACTIVITYSETTING = 28;

  private static final int LAYOUT_ACTIVITYSHARE = 29;

  private static final int LAYOUT_ACTIVITYSPLASH = 30;

  private static final int LAYOUT_ACTIVITYTMAIN = 31;

  private static final int LAYOUT_ACTIVITYTOPICDETAILS = 32;

  private static final int LAYOUT_ACTIVITYVIDEOCAST = 33;

  private static final int LAYOUT_ACTIVITYVIDEOCOLLECT = 34;

  private static final int LAYOUT_ACTIVITYVIDEORECORD = 35;

  private static final int LAYOUT_ACTIVITYWELFARE = 36;

  private static final int LAYOUT_ADITEM = 37;

  private static final int LAYOUT_BANNERHOME = 38;

  private static final int LAYOUT_BINDERLANDITEM = 39;

  private static final int LAYOUT_BINDERRECOMMENDITEM = 40;

  private static final int LAYOUT_BINDERVERLANDITEM = 41;

  private static final int LAYOUT_BINDERVERTICALITEM = 42;

  private static final int LAYOUT_CHAPTERITEM = 43;

  private static final int LAYOUT_CHAPTERPOPUP = 44;

  private static final int LAYOUT_CHAPTERPOPUPITEM = 45;

  private static final int LAYOUT_CLASSIFYAREAITEM = 46;

  private static final int LAYOUT_CLASSIFYCONTENTITEM = 47;

  private static final int LAYOUT_CLASSIFYITEM = 48;

  private static final int LAYOUT_CLASSIFYRANKITEM = 49;

  /**
   * Value 50 is the last id of block 0: (50 - 1) / 50 = 0, so classify_type_item is built by
   * internalGetViewDataBinding0, whose switch ends with this case.
   */
  private static final int LAYOUT_CLASSIFYTYPEITEM = 50;

  /**
   * Value 51 opens block 1: (51 - 1) / 50 = 1 sends classify_year_item to
   * internalGetViewDataBinding1. That is why this layout is the first case of that helper rather
   * than sitting with its classify_ siblings in helper 0.
   */
  private static final int LAYOUT_CLASSIFYYEARITEM = 51;

  private static final int LAYOUT_COMICCONTENTITEM = 52;

  private static final int LAYOUT_COMICITEM = 53;

  private static final int LAYOUT_COMMENTCHILDITEM = 54;

  private static final int LAYOUT_COMMENTDIALOG = 55;

  private static final int LAYOUT_COMMENTFRAGMENT = 56;

  private static final int LAYOUT_COMMENTHEADITEM = 57;

  private static final int LAYOUT_DEATILSTITLEITEM = 58;

  private static final int LAYOUT_DETAILSCOMMENTITEM = 59;

  private static final int LAYOUT_DETAILSCOMMENTTITLEITEM = 60;

  private static final int LAYOUT_DETAILSSOURCEITEM = 61;

  private static final int LAYOUT_DIALOGFEEDBACK = 62;

  private static final int LAYOUT_DIALOGPERSON = 63;

  private static final int LAYOUT_DIALOGVIP = 64;

  private static final int LAYOUT_DMCOLORITEM = 65;

  private static final int LAYOUT_DMCOMMENTITEM = 66;

  /**
   * Holds 69 although it is declared ahead of LAYOUT_DOWNPATHDIALOG (67) and LAYOUT_DOWNPATHITEM
   * (68). By layout name, down_path_dialog and down_path_item sort before downloading_item because
   * the underscore precedes the letter l. internalGetViewDataBinding1 lists the three cases as 67,
   * 68, 69, following the values rather than these declarations.
   */
  private static final int LAYOUT_DOWNLOADINGITEM = 69;

  private static final int LAYOUT_DOWNPATHDIALOG = 67;

  private static final int LAYOUT_DOWNPATHITEM = 68;

  private static final int LAYOUT_FEEDBACKITEM = 70;

  private static final int LAYOUT_FILETXTITEM = 71;

  private static final int LAYOUT_FRAGMENTCLASSIFY = 72;

  private static final int LAYOUT_FRAGMENTCOMIC = 73;

  private static final int LAYOUT_FRAGMENTCOMMENT = 74;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 75;

  private static final int LAYOUT_FRAGMENTFIND = 76;

  private static final int LAYOUT_FRAGMENTGAME = 77;

  private static final int LAYOUT_FRAGMENTHOME = 78;

  private static final int LAYOUT_FRAGMENTMIND = 79;

  private static final int LAYOUT_FRAGMENTMINE = 80;

  private static final int LAYOUT_FRAGMENTNOVEL = 81;

  private static final int LAYOUT_FRAGMENTPLAYER = 82;

  private static final int LAYOUT_FRAGMENTRANK = 83;

  private static final int LAYOUT_FRAGMENTRANKCHILD = 84;

  private static final int LAYOUT_FRAGMENTSEARCH = 85;

  private static final int LAYOUT_FRAGMENTSHARE = 86;

  private static final int LAYOUT_FRAGMENTSHORT = 87;

  private static final int LAYOUT_FRAGMENTSYSTEM = 88;

  private static final int LAYOUT_FRAGMENTTOPIC = 89;

  private static final int LAYOUT_FRAGMENTTYPE = 90;

  private static final int LAYOUT_GAMEITEM = 91;

  private static final int LAYOUT_HEADLANDITEM = 92;

  private static final int LAYOUT_HOMEBANNERITEM = 93;

  private static final int LAYOUT_HOMEFOOTERLIKEMOREITEM = 94;

  private static final int LAYOUT_HOMEHEADERBANNER = 95;

  private static final int LAYOUT_HOMELIKEMOREITEM = 96;

  private static final int LAYOUT_HOMERECOMMENDITEM = 97;

  private static final int LAYOUT_INTRODUCTIONDIALOG = 98;

  private static final int LAYOUT_ITEMFEED = 99;

  /**
   * Value 100 closes block 1: (100 - 1) / 50 = 1, so item_history_child is the last case in
   * internalGetViewDataBinding1, while the next id, 101, moves to helper 2.
   */
  private static final int LAYOUT_ITEMHISTORYCHILD = 100;

  /**
   * Value 101 opens block 2: (101 - 1) / 50 = 2 routes item_hot to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMHOT = 101;

  private static final int LAYOUT_ITEMHOTCHILD = 102;

  private static final int LAYOUT_ITEMNESTEDCOMMENT = 103;

  private static final int LAYOUT_LANDITEM = 104;

  private static final int LAYOUT_LIKEMOREITEM = 105;

  private static final int LAYOUT_LINEITEM = 106;

  private static final int LAYOUT_LIVEBINDER = 107;

  private static final int LAYOUT_LIVEITEM = 108;

  private static final int LAYOUT_MOREITEM = 109;

  private static final int LAYOUT_MORELIKEITEM = 110;

  private static final int LAYOUT_NGBANNERITEM = 111;

  private static final int LAYOUT_NGBINDER = 112;

  private static final int LAYOUT_NGGRIDITEM = 113;

  private static final int LAYOUT_NGLANDITEM = 114;

  private static final int LAYOUT_NOTICEITEM = 115;

  private static final int LAYOUT_NOVELTITLEITEM = 116;

  private static final int LAYOUT_PLAYCOMMENTBINDER = 117;

  private static final int LAYOUT_PLAYCOMMENTITEM = 118;

  private static final int LAYOUT_PLAYHOTBINDER = 119;

  private static final int LAYOUT_PLAYHOTITEM = 120;

  private static final int LAYOUT_PLAYLIKEBINDER = 121;

  private static final int LAYOUT_PLAYLIKEITEM = 122;

  private static final int LAYOUT_PLAYSERIESITEM = 123;

  private static final int LAYOUT_POPUPADTIP = 124;

  private static final int LAYOUT_POPUPCODE = 125;

  private static final int LAYOUT_POPUPDOWNLOAD = 126;

  private static final int LAYOUT_POPUPEXIT = 127;

  private static final int LAYOUT_POPUPFEEDBACK = 128;

  private static final int LAYOUT_POPUPNOTICE = 129;

  private static final int LAYOUT_POPUPRIGHTSERIES = 130;

  private static final int LAYOUT_POPUPRIGHTSERIESITEM = 131;

  private static final int LAYOUT_POPUPRIGHTSOURCE = 132;

  private static final int LAYOUT_POPUPSENDDM = 133;

  private static final int LAYOUT_POPUPSOURCE = 134;

  private static final int LAYOUT_RANDTAGITEM = 135;

  private static final int LAYOUT_RANKITEM = 136;

  private static final int LAYOUT_RANKTAGITEM = 137;

  private static final int LAYOUT_RECORDNCITEM = 138;

  private static final int LAYOUT_RECORDUSERITEM = 139;

  private static final int LAYOUT_REPLYCOMMENTDIALOG = 140;

  private static final int LAYOUT_SEARCHCONTENTITEM = 141;

  private static final int LAYOUT_SEARCHHISTORYDATAITEM = 142;

  private static final int LAYOUT_SEARCHHISTORYTITLEITEM = 143;

  private static final int LAYOUT_SEARCHHOTITEM = 144;

  private static final int LAYOUT_SEARCHRECOMMENDITEM = 145;

  private static final int LAYOUT_SEARCHTIPITEM = 146;

  private static final int LAYOUT_SEARCHTITLEITEM = 147;

  private static final int LAYOUT_SELECTPATHDIALOG = 148;

  private static final int LAYOUT_SENDDANMUDIALOG = 149;

  /**
   * Value 150 is the top of block 2, since (150 - 1) / 50 = 2, so send_full_dm_dialog is the final
   * case of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SENDFULLDMDIALOG = 150;

  /**
   * Value 151 opens block 3: (151 - 1) / 50 = 3 sends series_item to internalGetViewDataBinding3,
   * the smallest helper, which holds only ids 151 to 161.
   */
  private static final int LAYOUT_SERIESITEM = 151;

  private static final int LAYOUT_STATUSBARHEIGHT = 152;

  private static final int LAYOUT_TOPICDETAILSITEM = 153;

  private static final int LAYOUT_TOPICITEM = 154;

  private static final int LAYOUT_USERGIRDITEM = 155;

  private static final int LAYOUT_VERLANDITEM = 156;

  private static final int LAYOUT_VERTICALITEM = 157;

  private static final int LAYOUT_VERTICALLANDITEM = 158;

  private static final int LAYOUT_VERTICALLISTITEM = 159;

  private static final int LAYOUT_VIDEOCOLLECTITEM = 160;

  /**
   * The highest local id. Block 3 can take ids up to 200, since (200 - 1) / 50 = 3. An id of 201
   * or more yields block 4, for which getDataBinder has no case and returns null. Growing past 200
   * layouts therefore needs a fifth helper and a matching case in that switch.
   */
  private static final int LAYOUT_VIDEORECORDITEM = 161;

  /**
   * Maps each R.layout resource id to the dense local id above; the resource values are assigned
   * by the resource build and are not dense. The capacity of 161 equals the number of puts below,
   * so the array need not grow while the static block runs. A resource id absent from the table
   * reads back as 0, SparseIntArray's default, which getDataBinder treats as a layout outside this
   * module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(161);

  static {
    // One put per layout, 161 in total, with keys taken from R.layout fields of the app's resource
    // class. SparseIntArray keeps its keys sorted for binary search, so the order of these puts
    // does not affect lookups. A second put for the same key would replace the first value instead
    // of adding an entry, silently sending that layout to the later constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify, LAYOUT_ACTIVITYCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic, LAYOUT_ACTIVITYCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_details, LAYOUT_ACTIVITYCOMICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_list, LAYOUT_ACTIVITYCOMICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_search, LAYOUT_ACTIVITYCOMICSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details, LAYOUT_ACTIVITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_down, LAYOUT_ACTIVITYDOWN);
    // activity_feed_list goes to 8 and the next line's activity_feedback to 9, pairing each layout
    // with its constant by name rather than by the order the constants are declared in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_list, LAYOUT_ACTIVITYFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full, LAYOUT_ACTIVITYFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_web, LAYOUT_ACTIVITYGAMEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local, LAYOUT_ACTIVITYLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel, LAYOUT_ACTIVITYNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel_list, LAYOUT_ACTIVITYNOVELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person, LAYOUT_ACTIVITYPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_comic, LAYOUT_ACTIVITYREADCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_novel, LAYOUT_ACTIVITYREADNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_book, LAYOUT_ACTIVITYSEARCHBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tmain, LAYOUT_ACTIVITYTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_details, LAYOUT_ACTIVITYTOPICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cast, LAYOUT_ACTIVITYVIDEOCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_collect, LAYOUT_ACTIVITYVIDEOCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_record, LAYOUT_ACTIVITYVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welfare, LAYOUT_ACTIVITYWELFARE);
    // From here the puts leave the activity_ layouts. The local ids continue at 37 with no gap,
    // which matters because each block helper expects 50 consecutive values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_item, LAYOUT_ADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_home, LAYOUT_BANNERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_land_item, LAYOUT_BINDERLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_recommend_item, LAYOUT_BINDERRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_ver_land_item, LAYOUT_BINDERVERLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binder_vertical_item, LAYOUT_BINDERVERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_item, LAYOUT_CHAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_popup, LAYOUT_CHAPTERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_popup_item, LAYOUT_CHAPTERPOPUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_area_item, LAYOUT_CLASSIFYAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_content_item, LAYOUT_CLASSIFYCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_item, LAYOUT_CLASSIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_rank_item, LAYOUT_CLASSIFYRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_type_item, LAYOUT_CLASSIFYTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_year_item, LAYOUT_CLASSIFYYEARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_content_item, LAYOUT_COMICCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comic_item, LAYOUT_COMICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_child_item, LAYOUT_COMMENTCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog, LAYOUT_COMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fragment, LAYOUT_COMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_head_item, LAYOUT_COMMENTHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deatils_title_item, LAYOUT_DEATILSTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_comment_item, LAYOUT_DETAILSCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_comment_title_item, LAYOUT_DETAILSCOMMENTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_source_item, LAYOUT_DETAILSSOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_person, LAYOUT_DIALOGPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip, LAYOUT_DIALOGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dm_color_item, LAYOUT_DMCOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dm_comment_item, LAYOUT_DMCOMMENTITEM);
    // down_path_dialog, down_path_item and downloading_item receive 67, 68 and 69 across these
    // three lines, in layout-name order, even though LAYOUT_DOWNLOADINGITEM is declared before the
    // other two.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.down_path_dialog, LAYOUT_DOWNPATHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.down_path_item, LAYOUT_DOWNPATHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.downloading_item, LAYOUT_DOWNLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_item, LAYOUT_FEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_txt_item, LAYOUT_FILETXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify, LAYOUT_FRAGMENTCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic, LAYOUT_FRAGMENTCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mind, LAYOUT_FRAGMENTMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_novel, LAYOUT_FRAGMENTNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_child, LAYOUT_FRAGMENTRANKCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short, LAYOUT_FRAGMENTSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system, LAYOUT_FRAGMENTSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic, LAYOUT_FRAGMENTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type, LAYOUT_FRAGMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item, LAYOUT_GAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_land_item, LAYOUT_HEADLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_banner_item, LAYOUT_HOMEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_footer_like_more_item, LAYOUT_HOMEFOOTERLIKEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_header_banner, LAYOUT_HOMEHEADERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_like_more_item, LAYOUT_HOMELIKEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_item, LAYOUT_HOMERECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.introduction_dialog, LAYOUT_INTRODUCTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed, LAYOUT_ITEMFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_child, LAYOUT_ITEMHISTORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot, LAYOUT_ITEMHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_child, LAYOUT_ITEMHOTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nested_comment, LAYOUT_ITEMNESTEDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.land_item, LAYOUT_LANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_more_item, LAYOUT_LIKEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_item, LAYOUT_LINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_binder, LAYOUT_LIVEBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item, LAYOUT_LIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_item, LAYOUT_MOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_like_item, LAYOUT_MORELIKEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ng_banner_item, LAYOUT_NGBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ng_binder, LAYOUT_NGBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ng_grid_item, LAYOUT_NGGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ng_land_item, LAYOUT_NGLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_item, LAYOUT_NOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novel_title_item, LAYOUT_NOVELTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_comment_binder, LAYOUT_PLAYCOMMENTBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_comment_item, LAYOUT_PLAYCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_hot_binder, LAYOUT_PLAYHOTBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_hot_item, LAYOUT_PLAYHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_like_binder, LAYOUT_PLAYLIKEBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_like_item, LAYOUT_PLAYLIKEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_series_item, LAYOUT_PLAYSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_ad_tip, LAYOUT_POPUPADTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_code, LAYOUT_POPUPCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_download, LAYOUT_POPUPDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_exit, LAYOUT_POPUPEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_feedback, LAYOUT_POPUPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_notice, LAYOUT_POPUPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_right_series, LAYOUT_POPUPRIGHTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_right_series_item, LAYOUT_POPUPRIGHTSERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_right_source, LAYOUT_POPUPRIGHTSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_send_dm, LAYOUT_POPUPSENDDM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_source, LAYOUT_POPUPSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rand_tag_item, LAYOUT_RANDTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_item, LAYOUT_RANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_tag_item, LAYOUT_RANKTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_nc_item, LAYOUT_RECORDNCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_user_item, LAYOUT_RECORDUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_comment_dialog, LAYOUT_REPLYCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_content_item, LAYOUT_SEARCHCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_data_item, LAYOUT_SEARCHHISTORYDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_title_item, LAYOUT_SEARCHHISTORYTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_hot_item, LAYOUT_SEARCHHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recommend_item, LAYOUT_SEARCHRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tip_item, LAYOUT_SEARCHTIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_title_item, LAYOUT_SEARCHTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_path_dialog, LAYOUT_SELECTPATHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_danmu_dialog, LAYOUT_SENDDANMUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_full_dm_dialog, LAYOUT_SENDFULLDMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.series_item, LAYOUT_SERIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_bar_height, LAYOUT_STATUSBARHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_details_item, LAYOUT_TOPICDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_item, LAYOUT_TOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_gird_item, LAYOUT_USERGIRDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ver_land_item, LAYOUT_VERLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vertical_item, LAYOUT_VERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vertical_land_item, LAYOUT_VERTICALLANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vertical_list_item, LAYOUT_VERTICALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_collect_item, LAYOUT_VIDEOCOLLECTITEM);
    // Last of the 161 entries. The count matches LAYOUT_VIDEORECORDITEM, the largest local id,
    // because every id from 1 upward is paired with exactly one layout here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_record_item, LAYOUT_VIDEORECORDITEM);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The result comes from two
   * lookups and one check: the resource id becomes a local id, the root view's tag must be
   * present, and the local id picks one of four helpers that compare the tag and construct the
   * binding. Null means the layout is not one of this module's. An exception means it is, but the
   * view's tag does not fit.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.activity_main the lookup yields 16, which lands in block (16 - 1) / 50
    // = 0; for a layout with no entry here it yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids are never negative, so this test catches only the 0 returned for unknown resource
    // ids. Returning null here, before the view is touched, means a layout outside the table never
    // reaches the tag checks or their exceptions.
    if(localizedLayoutId <= 0) {
      return null;
    }
    // The tag is read once and passed to the helper. Each helper case compares it against one
    // exact string, so a view inflated without its tag can never be matched to a binding.
    final Object tag = view.getTag();
    // Fails fast with a RuntimeException for a known layout whose root has no tag. This also keeps
    // null out of the helpers' equals calls and their error messages.
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // layouts are split into blocks of 50 per lookup method
    switch ((localizedLayoutId - 1) / 50) {
      // Local ids 1 to 50, activity_classify through classify_type_item.
      case 0:{
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Local ids 51 to 100, classify_year_item through item_history_child.
      case 1:{
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      // Local ids 101 to 150, item_hot through send_full_dm_dialog.
      case 2:{
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
      // Local ids 151 to 161, series_item through video_record_item; this block has room up to
      // 200.
      case 3:{
        return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only for a block index of 4 or more, which needs a local id above 200; no constant
    // here is that large.
    return null;
  }

  /**
   * Builds bindings for local ids 151 to 161. Every case follows one pattern: if the tag equals
   * the literal string for its layout, it constructs the matching BindingImpl class with the
   * caller's component and root view. Otherwise it throws IllegalArgumentException naming the
   * layout and the tag it received. No case falls through, since each one either returns or
   * throws.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // localizedLayoutId is known to lie between 151 and 200 here. A value in that range with no
    // case, 162 to 200, skips the switch and ends at the null return below.
    switch(localizedLayoutId) {
      case  LAYOUT_SERIESITEM: {
        // The literal is the receiver of equals, so a tag that is not a String, or a String for
        // some other layout, fails the comparison and reaches the throw below instead of raising
        // ClassCastException. Only this exact string is accepted for series_item.
        if ("layout/series_item_0".equals(tag)) {
          // The binding receives the same component and root view that getDataBinder was given;
          // this mapper keeps no reference to either after returning.
          return new SeriesItemBindingImpl(component, view);
        }
        // The tag is non-null here, because getDataBinder already rejected null, so the message
        // shows the actual value received. A tag naming another layout here means the view was
        // passed with a resource id that does not match how it was inflated.
        throw new IllegalArgumentException("The tag for series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATUSBARHEIGHT: {
        if ("layout/status_bar_height_0".equals(tag)) {
          return new StatusBarHeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for status_bar_height is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPICDETAILSITEM: {
        if ("layout/topic_details_item_0".equals(tag)) {
          return new TopicDetailsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPICITEM: {
        if ("layout/topic_item_0".equals(tag)) {
          return new TopicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERGIRDITEM: {
        if ("layout/user_gird_item_0".equals(tag)) {
          return new UserGirdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_gird_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VERLANDITEM: {
        if ("layout/ver_land_item_0".equals(tag)) {
          return new VerLandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ver_land_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VERTICALITEM: {
        if ("layout/vertical_item_0".equals(tag)) {
          return new VerticalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vertical_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VERTICALLANDITEM: {
        if ("layout/vertical_land_item_0".equals(tag)) {
          return new VerticalLandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vertical_land_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VERTICALLISTITEM: {
        if ("layout/vertical_list_item_0".equals(tag)) {
          return new VerticalListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vertical_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCOLLECTITEM: {
        if ("layout/video_collect_item_0".equals(tag)) {
          return new VideoCollectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_collect_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEORECORDITEM: {
        if ("layout/video_record_item_0".equals(tag)) {
          return new VideoRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_record_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id between 151 and 200 that has no case; with the current constants that
    // is 162 to 200, and the lookup table never produces those values.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding3, for local ids 101 to 150, with 50 cases from
   * item_hot to send_full_dm_dialog. Each case's tag literal must equal the key LayoutTagMap holds
   * for the same layout, since getLayoutId maps that same string back to the resource id.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Switching on the named constants rather than on raw numbers means a renumbered constant
    // moves with its case, as long as its new value still falls between 101 and 150.
    switch(localizedLayoutId) {
      case  LAYOUT_ITEMHOT: {
        if ("layout/item_hot_0".equals(tag)) {
          return new ItemHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOTCHILD: {
        if ("layout/item_hot_child_0".equals(tag)) {
          return new ItemHotChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNESTEDCOMMENT: {
        if ("layout/item_nested_comment_0".equals(tag)) {
          return new ItemNestedCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nested_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LANDITEM: {
        if ("layout/land_item_0".equals(tag)) {
          return new LandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for land_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIKEMOREITEM: {
        if ("layout/like_more_item_0".equals(tag)) {
          return new LikeMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for like_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LINEITEM: {
        if ("layout/line_item_0".equals(tag)) {
          return new LineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for line_item is invalid. Received: " + tag);
      }
      // Layouts whose names end in _binder go through the same tag check as the _item layouts; the
      // suffix makes no difference to the mapping.
      case  LAYOUT_LIVEBINDER: {
        if ("layout/live_binder_0".equals(tag)) {
          return new LiveBinderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_binder is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEITEM: {
        if ("layout/live_item_0".equals(tag)) {
          return new LiveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREITEM: {
        if ("layout/more_item_0".equals(tag)) {
          return new MoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MORELIKEITEM: {
        if ("layout/more_like_item_0".equals(tag)) {
          return new MoreLikeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_like_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NGBANNERITEM: {
        if ("layout/ng_banner_item_0".equals(tag)) {
          return new NgBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NGBINDER: {
        if ("layout/ng_binder_0".equals(tag)) {
          return new NgBinderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_binder is invalid. Received: " + tag);
      }
      case  LAYOUT_NGGRIDITEM: {
        if ("layout/ng_grid_item_0".equals(tag)) {
          return new NgGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NGLANDITEM: {
        if ("layout/ng_land_item_0".equals(tag)) {
          return new NgLandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_land_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEITEM: {
        if ("layout/notice_item_0".equals(tag)) {
          return new NoticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOVELTITLEITEM: {
        if ("layout/novel_title_item_0".equals(tag)) {
          return new NovelTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for novel_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYCOMMENTBINDER: {
        if ("layout/play_comment_binder_0".equals(tag)) {
          return new PlayCommentBinderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_comment_binder is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYCOMMENTITEM: {
        if ("layout/play_comment_item_0".equals(tag)) {
          return new PlayCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYHOTBINDER: {
        if ("layout/play_hot_binder_0".equals(tag)) {
          return new PlayHotBinderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_hot_binder is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYHOTITEM: {
        if ("layout/play_hot_item_0".equals(tag)) {
          return new PlayHotItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_hot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYLIKEBINDER: {
        if ("layout/play_like_binder_0".equals(tag)) {
          return new PlayLikeBinderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_like_binder is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYLIKEITEM: {
        if ("layout/play_like_item_0".equals(tag)) {
          return new PlayLikeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_like_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYSERIESITEM: {
        if ("layout/play_series_item_0".equals(tag)) {
          return new PlaySeriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPADTIP: {
        if ("layout/popup_ad_tip_0".equals(tag)) {
          return new PopupAdTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_ad_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCODE: {
        if ("layout/popup_code_0".equals(tag)) {
          return new PopupCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_code is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDOWNLOAD: {
        if ("layout/popup_download_0".equals(tag)) {
          return new PopupDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_download is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPEXIT: {
        if ("layout/popup_exit_0".equals(tag)) {
          return new PopupExitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPFEEDBACK: {
        if ("layout/popup_feedback_0".equals(tag)) {
          return new PopupFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPNOTICE: {
        if ("layout/popup_notice_0".equals(tag)) {
          return new PopupNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPRIGHTSERIES: {
        if ("layout/popup_right_series_0".equals(tag)) {
          return new PopupRightSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_right_series is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPRIGHTSERIESITEM: {
        if ("layout/popup_right_series_item_0".equals(tag)) {
          return new PopupRightSeriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_right_series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPRIGHTSOURCE: {
        if ("layout/popup_right_source_0".equals(tag)) {
          return new PopupRightSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_right_source is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSENDDM: {
        if ("layout/popup_send_dm_0".equals(tag)) {
          return new PopupSendDmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_send_dm is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSOURCE: {
        if ("layout/popup_source_0".equals(tag)) {
          return new PopupSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_source is invalid. Received: " + tag);
      }
      case  LAYOUT_RANDTAGITEM: {
        if ("layout/rand_tag_item_0".equals(tag)) {
          return new RandTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rand_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKITEM: {
        if ("layout/rank_item_0".equals(tag)) {
          return new RankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKTAGITEM: {
        if ("layout/rank_tag_item_0".equals(tag)) {
          return new RankTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECORDNCITEM: {
        if ("layout/record_nc_item_0".equals(tag)) {
          return new RecordNcItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for record_nc_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECORDUSERITEM: {
        if ("layout/record_user_item_0".equals(tag)) {
          return new RecordUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for record_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPLYCOMMENTDIALOG: {
        if ("layout/reply_comment_dialog_0".equals(tag)) {
          return new ReplyCommentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reply_comment_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHCONTENTITEM: {
        if ("layout/search_content_item_0".equals(tag)) {
          return new SearchContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHISTORYDATAITEM: {
        if ("layout/search_history_data_item_0".equals(tag)) {
          return new SearchHistoryDataItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_history_data_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHISTORYTITLEITEM: {
        if ("layout/search_history_title_item_0".equals(tag)) {
          return new SearchHistoryTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_history_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHOTITEM: {
        if ("layout/search_hot_item_0".equals(tag)) {
          return new SearchHotItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_hot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRECOMMENDITEM: {
        if ("layout/search_recommend_item_0".equals(tag)) {
          return new SearchRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_recommend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHTIPITEM: {
        if ("layout/search_tip_item_0".equals(tag)) {
          return new SearchTipItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_tip_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHTITLEITEM: {
        if ("layout/search_title_item_0".equals(tag)) {
          return new SearchTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTPATHDIALOG: {
        if ("layout/select_path_dialog_0".equals(tag)) {
          return new SelectPathDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_path_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SENDDANMUDIALOG: {
        if ("layout/send_danmu_dialog_0".equals(tag)) {
          return new SendDanmuDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_danmu_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SENDFULLDMDIALOG: {
        if ("layout/send_full_dm_dialog_0".equals(tag)) {
          return new SendFullDmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_full_dm_dialog is invalid. Received: " + tag);
      }
    }
    // Every value from 101 to 150 has a case above, so this return applies only to ids the lookup
    // table does not produce.
    return null;
  }

  /**
   * Local ids 51 to 100, from classify_year_item to item_history_child, in 50 cases that follow
   * the same return-or-throw pattern. A view tagged for one layout but passed with another
   * layout's resource id ends in the throw of the case for the resource id, not the tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of block 1. Its sibling classify_type_item, at 50, sits in
      // internalGetViewDataBinding0, so related layouts can be split across helpers purely by
      // number.
      case  LAYOUT_CLASSIFYYEARITEM: {
        if ("layout/classify_year_item_0".equals(tag)) {
          return new ClassifyYearItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classify_year_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMICCONTENTITEM: {
        if ("layout/comic_content_item_0".equals(tag)) {
          return new ComicContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comic_content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMICITEM: {
        if ("layout/comic_item_0".equals(tag)) {
          return new ComicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTCHILDITEM: {
        if ("layout/comment_child_item_0".equals(tag)) {
          return new CommentChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_child_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTDIALOG: {
        if ("layout/comment_dialog_0".equals(tag)) {
          return new CommentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTFRAGMENT: {
        if ("layout/comment_fragment_0".equals(tag)) {
          return new CommentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTHEADITEM: {
        if ("layout/comment_head_item_0".equals(tag)) {
          return new CommentHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DEATILSTITLEITEM: {
        if ("layout/deatils_title_item_0".equals(tag)) {
          return new DeatilsTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deatils_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSCOMMENTITEM: {
        if ("layout/details_comment_item_0".equals(tag)) {
          return new DetailsCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSCOMMENTTITLEITEM: {
        if ("layout/details_comment_title_item_0".equals(tag)) {
          return new DetailsCommentTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_comment_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSSOURCEITEM: {
        if ("layout/details_source_item_0".equals(tag)) {
          return new DetailsSourceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for details_source_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFEEDBACK: {
        if ("layout/dialog_feedback_0".equals(tag)) {
          return new DialogFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERSON: {
        if ("layout/dialog_person_0".equals(tag)) {
          return new DialogPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_person is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIP: {
        if ("layout/dialog_vip_0".equals(tag)) {
          return new DialogVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_DMCOLORITEM: {
        if ("layout/dm_color_item_0".equals(tag)) {
          return new DmColorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dm_color_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DMCOMMENTITEM: {
        if ("layout/dm_comment_item_0".equals(tag)) {
          return new DmCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dm_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNPATHDIALOG: {
        if ("layout/down_path_dialog_0".equals(tag)) {
          return new DownPathDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for down_path_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNPATHITEM: {
        if ("layout/down_path_item_0".equals(tag)) {
          return new DownPathItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for down_path_item is invalid. Received: " + tag);
      }
      // The cases run 67, 68, 69 here, down_path_dialog, down_path_item, downloading_item,
      // following the values, while the field declarations list downloading_item first.
      case  LAYOUT_DOWNLOADINGITEM: {
        if ("layout/downloading_item_0".equals(tag)) {
          return new DownloadingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for downloading_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKITEM: {
        if ("layout/feedback_item_0".equals(tag)) {
          return new FeedbackItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILETXTITEM: {
        if ("layout/file_txt_item_0".equals(tag)) {
          return new FileTxtItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for file_txt_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSIFY: {
        if ("layout/fragment_classify_0".equals(tag)) {
          return new FragmentClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMIC: {
        if ("layout/fragment_comic_0".equals(tag)) {
          return new FragmentComicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMENT: {
        if ("layout/fragment_comment_0".equals(tag)) {
          return new FragmentCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIND: {
        if ("layout/fragment_find_0".equals(tag)) {
          return new FragmentFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAME: {
        if ("layout/fragment_game_0".equals(tag)) {
          return new FragmentGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMIND: {
        if ("layout/fragment_mind_0".equals(tag)) {
          return new FragmentMindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mind is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOVEL: {
        if ("layout/fragment_novel_0".equals(tag)) {
          return new FragmentNovelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYER: {
        if ("layout/fragment_player_0".equals(tag)) {
          return new FragmentPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANK: {
        if ("layout/fragment_rank_0".equals(tag)) {
          return new FragmentRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKCHILD: {
        if ("layout/fragment_rank_child_0".equals(tag)) {
          return new FragmentRankChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_child is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARE: {
        if ("layout/fragment_share_0".equals(tag)) {
          return new FragmentShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORT: {
        if ("layout/fragment_short_0".equals(tag)) {
          return new FragmentShortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYSTEM: {
        if ("layout/fragment_system_0".equals(tag)) {
          return new FragmentSystemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPIC: {
        if ("layout/fragment_topic_0".equals(tag)) {
          return new FragmentTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTYPE: {
        if ("layout/fragment_type_0".equals(tag)) {
          return new FragmentTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_type is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEITEM: {
        if ("layout/game_item_0".equals(tag)) {
          return new GameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADLANDITEM: {
        if ("layout/head_land_item_0".equals(tag)) {
          return new HeadLandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_land_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEBANNERITEM: {
        if ("layout/home_banner_item_0".equals(tag)) {
          return new HomeBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFOOTERLIKEMOREITEM: {
        if ("layout/home_footer_like_more_item_0".equals(tag)) {
          return new HomeFooterLikeMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_footer_like_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEHEADERBANNER: {
        if ("layout/home_header_banner_0".equals(tag)) {
          return new HomeHeaderBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_header_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMELIKEMOREITEM: {
        if ("layout/home_like_more_item_0".equals(tag)) {
          return new HomeLikeMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_like_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECOMMENDITEM: {
        if ("layout/home_recommend_item_0".equals(tag)) {
          return new HomeRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recommend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INTRODUCTIONDIALOG: {
        if ("layout/introduction_dialog_0".equals(tag)) {
          return new IntroductionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for introduction_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEED: {
        if ("layout/item_feed_0".equals(tag)) {
          return new ItemFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYCHILD: {
        if ("layout/item_history_child_0".equals(tag)) {
          return new ItemHistoryChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_child is invalid. Received: " + tag);
      }
    }
    // As in helper 2, each value from 51 to 100 has a case, so this return applies only to ids the
    // lookup table does not produce.
    return null;
  }

  /**
   * Local ids 1 to 50, activity_classify to classify_type_item, in 50 cases that follow the same
   * pattern as the other helpers.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYCLASSIFY: {
        if ("layout/activity_classify_0".equals(tag)) {
          return new ActivityClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMIC: {
        if ("layout/activity_comic_0".equals(tag)) {
          return new ActivityComicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMICDETAILS: {
        if ("layout/activity_comic_details_0".equals(tag)) {
          return new ActivityComicDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comic_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMICLIST: {
        if ("layout/activity_comic_list_0".equals(tag)) {
          return new ActivityComicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comic_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMICSEARCH: {
        if ("layout/activity_comic_search_0".equals(tag)) {
          return new ActivityComicSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comic_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILS: {
        if ("layout/activity_details_0".equals(tag)) {
          return new ActivityDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWN: {
        if ("layout/activity_down_0".equals(tag)) {
          return new ActivityDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_down is invalid. Received: " + tag);
      }
      // activity_feed_list, id 8, comes before activity_feedback, id 9, in value order; the
      // LAYOUT_ declarations list them the other way round.
      case  LAYOUT_ACTIVITYFEEDLIST: {
        if ("layout/activity_feed_list_0".equals(tag)) {
          return new ActivityFeedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULL: {
        if ("layout/activity_full_0".equals(tag)) {
          return new ActivityFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAME: {
        if ("layout/activity_game_0".equals(tag)) {
          return new ActivityGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEWEB: {
        if ("layout/activity_game_web_0".equals(tag)) {
          return new ActivityGameWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVE: {
        if ("layout/activity_live_0".equals(tag)) {
          return new ActivityLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCAL: {
        if ("layout/activity_local_0".equals(tag)) {
          return new ActivityLocalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE: {
        if ("layout/activity_more_0".equals(tag)) {
          return new ActivityMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICE: {
        if ("layout/activity_notice_0".equals(tag)) {
          return new ActivityNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVEL: {
        if ("layout/activity_novel_0".equals(tag)) {
          return new ActivityNovelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVELLIST: {
        if ("layout/activity_novel_list_0".equals(tag)) {
          return new ActivityNovelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novel_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSON: {
        if ("layout/activity_person_0".equals(tag)) {
          return new ActivityPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYER: {
        if ("layout/activity_player_0".equals(tag)) {
          return new ActivityPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADCOMIC: {
        if ("layout/activity_read_comic_0".equals(tag)) {
          return new ActivityReadComicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_read_comic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADNOVEL: {
        if ("layout/activity_read_novel_0".equals(tag)) {
          return new ActivityReadNovelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_read_novel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHBOOK: {
        if ("layout/activity_search_book_0".equals(tag)) {
          return new ActivitySearchBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTMAIN: {
        if ("layout/activity_tmain_0".equals(tag)) {
          return new ActivityTmainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tmain is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICDETAILS: {
        if ("layout/activity_topic_details_0".equals(tag)) {
          return new ActivityTopicDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCAST: {
        if ("layout/activity_video_cast_0".equals(tag)) {
          return new ActivityVideoCastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_cast is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCOLLECT: {
        if ("layout/activity_video_collect_0".equals(tag)) {
          return new ActivityVideoCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEORECORD: {
        if ("layout/activity_video_record_0".equals(tag)) {
          return new ActivityVideoRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELFARE: {
        if ("layout/activity_welfare_0".equals(tag)) {
          return new ActivityWelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_ADITEM: {
        if ("layout/ad_item_0".equals(tag)) {
          return new AdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERHOME: {
        if ("layout/banner_home_0".equals(tag)) {
          return new BannerHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_home is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERLANDITEM: {
        if ("layout/binder_land_item_0".equals(tag)) {
          return new BinderLandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for binder_land_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERRECOMMENDITEM: {
        if ("layout/binder_recommend_item_0".equals(tag)) {
          return new BinderRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for binder_recommend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERVERLANDITEM: {
        if ("layout/binder_ver_land_item_0".equals(tag)) {
          return new BinderVerLandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for binder_ver_land_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDERVERTICALITEM: {
        if ("layout/binder_vertical_item_0".equals(tag)) {
          return new BinderVerticalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for binder_vertical_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHAPTERITEM: {
        if ("layout/chapter_item_0".equals(tag)) {
          return new ChapterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chapter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHAPTERPOPUP: {
        if ("layout/chapter_popup_0".equals(tag)) {
          return new ChapterPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chapter_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_CHAPTERPOPUPITEM: {
        if ("layout/chapter_popup_item_0".equals(tag)) {
          return new ChapterPopupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chapter_popup_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFYAREAITEM: {
        if ("layout/classify_area_item_0".equals(tag)) {
          return new ClassifyAreaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classify_area_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFYCONTENTITEM: {
        if ("layout/classify_content_item_0".equals(tag)) {
          return new ClassifyContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classify_content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFYITEM: {
        if ("layout/classify_item_0".equals(tag)) {
          return new ClassifyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classify_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFYRANKITEM: {
        if ("layout/classify_rank_item_0".equals(tag)) {
          return new ClassifyRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classify_rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFYTYPEITEM: {
        if ("layout/classify_type_item_0".equals(tag)) {
          return new ClassifyTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classify_type_item is invalid. Received: " + tag);
      }
    }
    // All 50 ids of this block have cases, so only a value the lookup table never holds could
    // reach this line, and getDataBinder screens those out first.
    return null;
  }

  /**
   * Goes from a root-view tag string back to the R.layout id, the reverse of the tag checks in the
   * helpers. A null tag and an unknown tag both return 0, so a caller cannot tell the two apart
   * from the result. Example: "layout/activity_main_0" gives R.layout.activity_main, while
   * "layout/activity_main_1" or "activity_main" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first, so a missing tag returns 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    // get returns null for an absent key. Unboxing that null straight into an int would throw
    // NullPointerException, which is why the next line tests for null before converting.
    Integer tmpVal = LayoutTagMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding property id in BrIdNames. Ids 0 to 58 have names: for example,
   * 0 gives "_all" and 54 gives "title". SparseArray.get returns null for any other id, such as 59
   * or -1, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.brIdNames.get(localId);
  }

  /**
   * Returns the mappers of the modules this one builds on: the base adapters mapper from
   * androidx.databinding and five classes named DataBinderMapperImpl in other packages. Each call
   * creates new instances and a new list. The list's initial capacity of 6 matches the six adds,
   * so it never grows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // Added first. The list keeps the order of these adds, and nothing in this method filters or
    // deduplicates the entries.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.easyads.DataBinderMapperImpl());
    result.add(new com.welvivio.core.DataBinderMapperImpl());
    result.add(new com.welvivio.video.DataBinderMapperImpl());
    result.add(new com.lanrorex.novel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variant for layouts inflated with several root views. No branch here builds a binding, so it
   * returns null in every case. Its only other effect is a RuntimeException when the layout is in
   * the lookup table and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null before the layout id is
    // even looked up.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only for layouts in this module; for an unknown
    // layout id the views are not inspected at all.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known ones whose first view is tagged, so this
    // overload never yields a non-null binding.
    return null;
  }

  /**
   * Table from binding property id to property name, read by convertBrIdToString. Keys run densely
   * from 0 to 58, 59 entries, matching the capacity given to the SparseArray, so it does not grow
   * while being filled. As a static nested class it is initialized on first access to brIdNames,
   * for example the first convertBrIdToString call, not merely when the outer class loads.
   */
  public static final class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(59);

    static {
      // Id 0 is named "_all" rather than after a property. Ids 1 to 58 follow the character order
      // of their names, with uppercase before lowercase, which is why "checkSource" at 5 comes
      // before "checked" at 6.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "bean");
      brIdNames.put(2, "category");
      brIdNames.put(3, "chapterName");
      brIdNames.put(4, "check");
      brIdNames.put(5, "checkSource");
      brIdNames.put(6, "checked");
      brIdNames.put(7, "click");
      brIdNames.put(8, "collect");
      brIdNames.put(9, "comicTitle");
      brIdNames.put(10, "comment");
      brIdNames.put(11, "commentCount");
      brIdNames.put(12, "commentOne");
      brIdNames.put(13, "commentTwo");
      brIdNames.put(14, "content");
      brIdNames.put(15, "count");
      brIdNames.put(16, "countEnabled");
      brIdNames.put(17, "ctrl");
      brIdNames.put(18, "ctrlEnabled");
      brIdNames.put(19, "curTime");
      brIdNames.put(20, "delCount");
      brIdNames.put(21, "down");
      brIdNames.put(22, "downImgId");
      brIdNames.put(23, "downSpeed");
      brIdNames.put(24, "downState");
      brIdNames.put(25, "duration");
      brIdNames.put(26, "fileCheck");
      brIdNames.put(27, "fileNum");
      brIdNames.put(28, "hotImg");
      brIdNames.put(29, "imgId");
      brIdNames.put(30, "isDown");
      brIdNames.put(31, "isUp");
      brIdNames.put(32, "list");
      brIdNames.put(33, "m");
      brIdNames.put(34, "name");
      brIdNames.put(35, "never");
      brIdNames.put(36, "num");
      brIdNames.put(37, "number");
      brIdNames.put(38, "pos");
      brIdNames.put(39, "progress");
      brIdNames.put(40, "rankImg");
      brIdNames.put(41, "read");
      brIdNames.put(42, "rootName");
      brIdNames.put(43, "rootPath");
      brIdNames.put(44, "select");
      brIdNames.put(45, "send");
      brIdNames.put(46, "show");
      brIdNames.put(47, "showCheck");
      brIdNames.put(48, "size");
      brIdNames.put(49, "sourceName");
      brIdNames.put(50, "stateName");
      brIdNames.put(51, "time");
      brIdNames.put(52, "timePos");
      brIdNames.put(53, "tip");
      brIdNames.put(54, "title");
      brIdNames.put(55, "total");
      brIdNames.put(56, "type");
      brIdNames.put(57, "upClick");
      brIdNames.put(58, "user");
    }
  }

  /**
   * Map from root-view tag string to R.layout id, read by getLayoutId. Its 161 keys are the same
   * strings the helper methods compare against, one per layout, so a helper's tag literal and the
   * key here must be spelled identically for the two directions to agree. Like BrIdNames, it is
   * filled on first access to layoutIds, not when the outer class loads.
   */
  public static final class LayoutTagMap {
    /**
     * Assigned only in the static block below, which is why it can be final without an initializer
     * on this line.
     */
    public static final HashMap<String, Integer> layoutIds;

    static {
      // Given 161, HashMap rounds its table up to 256 slots and resizes only past 192 entries at
      // the default load factor of 0.75, so the 161 puts below never cause a rehash.
      layoutIds = new HashMap<String, Integer>(161) ;
      // Every value is an R.layout field, and each key is the layout name with "layout/" in front
      // and "_0" after it, as with "layout/activity_classify_0" here for
      // R.layout.activity_classify.
      layoutIds.put("layout/activity_classify_0", R.layout.activity_classify);
      layoutIds.put("layout/activity_comic_0", R.layout.activity_comic);
      layoutIds.put("layout/activity_comic_details_0", R.layout.activity_comic_details);
      layoutIds.put("layout/activity_comic_list_0", R.layout.activity_comic_list);
      layoutIds.put("layout/activity_comic_search_0", R.layout.activity_comic_search);
      layoutIds.put("layout/activity_details_0", R.layout.activity_details);
      layoutIds.put("layout/activity_down_0", R.layout.activity_down);
      layoutIds.put("layout/activity_feed_list_0", R.layout.activity_feed_list);
      layoutIds.put("layout/activity_feedback_0", R.layout.activity_feedback);
      layoutIds.put("layout/activity_full_0", R.layout.activity_full);
      layoutIds.put("layout/activity_game_0", R.layout.activity_game);
      layoutIds.put("layout/activity_game_web_0", R.layout.activity_game_web);
      layoutIds.put("layout/activity_live_0", R.layout.activity_live);
      layoutIds.put("layout/activity_local_0", R.layout.activity_local);
      layoutIds.put("layout/activity_login_0", R.layout.activity_login);
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/activity_more_0", R.layout.activity_more);
      layoutIds.put("layout/activity_notice_0", R.layout.activity_notice);
      layoutIds.put("layout/activity_novel_0", R.layout.activity_novel);
      layoutIds.put("layout/activity_novel_list_0", R.layout.activity_novel_list);
      layoutIds.put("layout/activity_person_0", R.layout.activity_person);
      layoutIds.put("layout/activity_player_0", R.layout.activity_player);
      layoutIds.put("layout/activity_read_comic_0", R.layout.activity_read_comic);
      layoutIds.put("layout/activity_read_novel_0", R.layout.activity_read_novel);
      layoutIds.put("layout/activity_register_0", R.layout.activity_register);
      layoutIds.put("layout/activity_search_0", R.layout.activity_search);
      layoutIds.put("layout/activity_search_book_0", R.layout.activity_search_book);
      layoutIds.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIds.put("layout/activity_share_0", R.layout.activity_share);
      layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIds.put("layout/activity_tmain_0", R.layout.activity_tmain);
      layoutIds.put("layout/activity_topic_details_0", R.layout.activity_topic_details);
      layoutIds.put("layout/activity_video_cast_0", R.layout.activity_video_cast);
      layoutIds.put("layout/activity_video_collect_0", R.layout.activity_video_collect);
      layoutIds.put("layout/activity_video_record_0", R.layout.activity_video_record);
      layoutIds.put("layout/activity_welfare_0", R.layout.activity_welfare);
      layoutIds.put("layout/ad_item_0", R.layout.ad_item);
      layoutIds.put("layout/banner_home_0", R.layout.banner_home);
      layoutIds.put("layout/binder_land_item_0", R.layout.binder_land_item);
      layoutIds.put("layout/binder_recommend_item_0", R.layout.binder_recommend_item);
      layoutIds.put("layout/binder_ver_land_item_0", R.layout.binder_ver_land_item);
      layoutIds.put("layout/binder_vertical_item_0", R.layout.binder_vertical_item);
      layoutIds.put("layout/chapter_item_0", R.layout.chapter_item);
      layoutIds.put("layout/chapter_popup_0", R.layout.chapter_popup);
      layoutIds.put("layout/chapter_popup_item_0", R.layout.chapter_popup_item);
      layoutIds.put("layout/classify_area_item_0", R.layout.classify_area_item);
      layoutIds.put("layout/classify_content_item_0", R.layout.classify_content_item);
      layoutIds.put("layout/classify_item_0", R.layout.classify_item);
      layoutIds.put("layout/classify_rank_item_0", R.layout.classify_rank_item);
      layoutIds.put("layout/classify_type_item_0", R.layout.classify_type_item);
      layoutIds.put("layout/classify_year_item_0", R.layout.classify_year_item);
      layoutIds.put("layout/comic_content_item_0", R.layout.comic_content_item);
      layoutIds.put("layout/comic_item_0", R.layout.comic_item);
      layoutIds.put("layout/comment_child_item_0", R.layout.comment_child_item);
      layoutIds.put("layout/comment_dialog_0", R.layout.comment_dialog);
      layoutIds.put("layout/comment_fragment_0", R.layout.comment_fragment);
      layoutIds.put("layout/comment_head_item_0", R.layout.comment_head_item);
      layoutIds.put("layout/deatils_title_item_0", R.layout.deatils_title_item);
      layoutIds.put("layout/details_comment_item_0", R.layout.details_comment_item);
      layoutIds.put("layout/details_comment_title_item_0", R.layout.details_comment_title_item);
      layoutIds.put("layout/details_source_item_0", R.layout.details_source_item);
      layoutIds.put("layout/dialog_feedback_0", R.layout.dialog_feedback);
      layoutIds.put("layout/dialog_person_0", R.layout.dialog_person);
      layoutIds.put("layout/dialog_vip_0", R.layout.dialog_vip);
      layoutIds.put("layout/dm_color_item_0", R.layout.dm_color_item);
      layoutIds.put("layout/dm_comment_item_0", R.layout.dm_comment_item);
      layoutIds.put("layout/down_path_dialog_0", R.layout.down_path_dialog);
      layoutIds.put("layout/down_path_item_0", R.layout.down_path_item);
      layoutIds.put("layout/downloading_item_0", R.layout.downloading_item);
      layoutIds.put("layout/feedback_item_0", R.layout.feedback_item);
      layoutIds.put("layout/file_txt_item_0", R.layout.file_txt_item);
      layoutIds.put("layout/fragment_classify_0", R.layout.fragment_classify);
      layoutIds.put("layout/fragment_comic_0", R.layout.fragment_comic);
      layoutIds.put("layout/fragment_comment_0", R.layout.fragment_comment);
      layoutIds.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      layoutIds.put("layout/fragment_find_0", R.layout.fragment_find);
      layoutIds.put("layout/fragment_game_0", R.layout.fragment_game);
      layoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIds.put("layout/fragment_mind_0", R.layout.fragment_mind);
      layoutIds.put("layout/fragment_mine_0", R.layout.fragment_mine);
      layoutIds.put("layout/fragment_novel_0", R.layout.fragment_novel);
      layoutIds.put("layout/fragment_player_0", R.layout.fragment_player);
      layoutIds.put("layout/fragment_rank_0", R.layout.fragment_rank);
      layoutIds.put("layout/fragment_rank_child_0", R.layout.fragment_rank_child);
      layoutIds.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIds.put("layout/fragment_share_0", R.layout.fragment_share);
      layoutIds.put("layout/fragment_short_0", R.layout.fragment_short);
      layoutIds.put("layout/fragment_system_0", R.layout.fragment_system);
      layoutIds.put("layout/fragment_topic_0", R.layout.fragment_topic);
      layoutIds.put("layout/fragment_type_0", R.layout.fragment_type);
      layoutIds.put("layout/game_item_0", R.layout.game_item);
      layoutIds.put("layout/head_land_item_0", R.layout.head_land_item);
      layoutIds.put("layout/home_banner_item_0", R.layout.home_banner_item);
      layoutIds.put("layout/home_footer_like_more_item_0", R.layout.home_footer_like_more_item);
      layoutIds.put("layout/home_header_banner_0", R.layout.home_header_banner);
      layoutIds.put("layout/home_like_more_item_0", R.layout.home_like_more_item);
      layoutIds.put("layout/home_recommend_item_0", R.layout.home_recommend_item);
      layoutIds.put("layout/introduction_dialog_0", R.layout.introduction_dialog);
      layoutIds.put("layout/item_feed_0", R.layout.item_feed);
      layoutIds.put("layout/item_history_child_0", R.layout.item_history_child);
      layoutIds.put("layout/item_hot_0", R.layout.item_hot);
      layoutIds.put("layout/item_hot_child_0", R.layout.item_hot_child);
      layoutIds.put("layout/item_nested_comment_0", R.layout.item_nested_comment);
      layoutIds.put("layout/land_item_0", R.layout.land_item);
      layoutIds.put("layout/like_more_item_0", R.layout.like_more_item);
      layoutIds.put("layout/line_item_0", R.layout.line_item);
      layoutIds.put("layout/live_binder_0", R.layout.live_binder);
      layoutIds.put("layout/live_item_0", R.layout.live_item);
      layoutIds.put("layout/more_item_0", R.layout.more_item);
      layoutIds.put("layout/more_like_item_0", R.layout.more_like_item);
      layoutIds.put("layout/ng_banner_item_0", R.layout.ng_banner_item);
      layoutIds.put("layout/ng_binder_0", R.layout.ng_binder);
      layoutIds.put("layout/ng_grid_item_0", R.layout.ng_grid_item);
      layoutIds.put("layout/ng_land_item_0", R.layout.ng_land_item);
      layoutIds.put("layout/notice_item_0", R.layout.notice_item);
      layoutIds.put("layout/novel_title_item_0", R.layout.novel_title_item);
      layoutIds.put("layout/play_comment_binder_0", R.layout.play_comment_binder);
      layoutIds.put("layout/play_comment_item_0", R.layout.play_comment_item);
      layoutIds.put("layout/play_hot_binder_0", R.layout.play_hot_binder);
      layoutIds.put("layout/play_hot_item_0", R.layout.play_hot_item);
      layoutIds.put("layout/play_like_binder_0", R.layout.play_like_binder);
      layoutIds.put("layout/play_like_item_0", R.layout.play_like_item);
      layoutIds.put("layout/play_series_item_0", R.layout.play_series_item);
      layoutIds.put("layout/popup_ad_tip_0", R.layout.popup_ad_tip);
      layoutIds.put("layout/popup_code_0", R.layout.popup_code);
      layoutIds.put("layout/popup_download_0", R.layout.popup_download);
      layoutIds.put("layout/popup_exit_0", R.layout.popup_exit);
      layoutIds.put("layout/popup_feedback_0", R.layout.popup_feedback);
      layoutIds.put("layout/popup_notice_0", R.layout.popup_notice);
      layoutIds.put("layout/popup_right_series_0", R.layout.popup_right_series);
      layoutIds.put("layout/popup_right_series_item_0", R.layout.popup_right_series_item);
      layoutIds.put("layout/popup_right_source_0", R.layout.popup_right_source);
      layoutIds.put("layout/popup_send_dm_0", R.layout.popup_send_dm);
      layoutIds.put("layout/popup_source_0", R.layout.popup_source);
      layoutIds.put("layout/rand_tag_item_0", R.layout.rand_tag_item);
      layoutIds.put("layout/rank_item_0", R.layout.rank_item);
      layoutIds.put("layout/rank_tag_item_0", R.layout.rank_tag_item);
      layoutIds.put("layout/record_nc_item_0", R.layout.record_nc_item);
      layoutIds.put("layout/record_user_item_0", R.layout.record_user_item);
      layoutIds.put("layout/reply_comment_dialog_0", R.layout.reply_comment_dialog);
      layoutIds.put("layout/search_content_item_0", R.layout.search_content_item);
      layoutIds.put("layout/search_history_data_item_0", R.layout.search_history_data_item);
      layoutIds.put("layout/search_history_title_item_0", R.layout.search_history_title_item);
      layoutIds.put("layout/search_hot_item_0", R.layout.search_hot_item);
      layoutIds.put("layout/search_recommend_item_0", R.layout.search_recommend_item);
      layoutIds.put("layout/search_tip_item_0", R.layout.search_tip_item);
      layoutIds.put("layout/search_title_item_0", R.layout.search_title_item);
      layoutIds.put("layout/select_path_dialog_0", R.layout.select_path_dialog);
      layoutIds.put("layout/send_danmu_dialog_0", R.layout.send_danmu_dialog);
      layoutIds.put("layout/send_full_dm_dialog_0", R.layout.send_full_dm_dialog);
      layoutIds.put("layout/series_item_0", R.layout.series_item);
      layoutIds.put("layout/status_bar_height_0", R.layout.status_bar_height);
      layoutIds.put("layout/topic_details_item_0", R.layout.topic_details_item);
      layoutIds.put("layout/topic_item_0", R.layout.topic_item);
      layoutIds.put("layout/user_gird_item_0", R.layout.user_gird_item);
      layoutIds.put("layout/ver_land_item_0", R.layout.ver_land_item);
      layoutIds.put("layout/vertical_item_0", R.layout.vertical_item);
      layoutIds.put("layout/vertical_land_item_0", R.layout.vertical_land_item);
      layoutIds.put("layout/vertical_list_item_0", R.layout.vertical_list_item);
      layoutIds.put("layout/video_collect_item_0", R.layout.video_collect_item);
      // Last of the 161 puts, matching the 161 entries in INTERNAL_LAYOUT_ID_LOOKUP. A layout
      // present there but absent here would still bind through getDataBinder, while getLayoutId
      // returned 0 for its tag.
      layoutIds.put("layout/video_record_item_0", R.layout.video_record_item);
    }
  }
}
