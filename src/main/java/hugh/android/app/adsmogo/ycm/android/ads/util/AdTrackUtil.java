/*
 * Defines the integer codes that identify tracked ad events (banner, interstitial, full-screen,
 * audio, video, focus image, sharing, landing page, mail/message and download). Each code is a
 * base plus an offset, so related events fall into one numeric block. The class holds only
 * constants, with no state or methods, so a reader of a tracking code compares it against these
 * values.
 */
package hugh.android.app.adsmogo.ycm.android.ads.util;

public class AdTrackUtil {

	/**
	 * These two codes are 260 and 261, right after event_browser_open (259) and just below the
	 * passbook block, which starts at 262.
	 */
	public static final int event_mail = 260 + 1;
	public static final int event_message = 260;
	
	/**
	 * Banner area-click codes run from 97 to 100, apart from the main banner block (33 to 43).
	 */
	public static final int event_banner_inAreaClick = 96 + 1;
	public static final int event_banner_outAreaClick = 96 + 2;
	public static final int event_banner_areaClickConfirm = 96 + 3;
	public static final int event_banner_areaClickCancle = 96 + 4;

	/**
	 * Passbook and landing-page actions take 262 to 268, continuing directly after event_mail
	 * (261).
	 */
	public static final int event_passbook = 261 + 1;
	public static final int event_landpage_close = 261 + 2;
	public static final int event_landpage_expand = 261 + 3;
	public static final int event_landpage_unexpand = 261 + 4;
	public static final int event_landpage_forward = 261 + 5;
	public static final int event_landpage_back = 261 + 6;
	public static final int event_landpage_share = 261 + 7;

	/**
	 * Sharing codes run from 240 to 258, and event_browser_open is 259, so the block ends one
	 * below event_message.
	 */
	public static final int event_share_wechat_start = 233 + 7;
	public static final int event_share_wechat_success = 233 + 8;
	public static final int event_share_wechat_fail = 233 + 9;
	public static final int event_share_wechatgroup_start = 233 + 10;
	public static final int event_share_wechatgroup_success = 233 + 11;
	public static final int event_share_wechatgroup_fail = 233 + 12;
	public static final int event_share_qqfriend_start = 233 + 13;
	public static final int event_share_qqfriend_success = 233 + 14;
	public static final int event_share_qqfriend_fail = 233 + 15;
	public static final int event_share_qqzone_start = 233 + 16;
	public static final int event_share_qqzone_success = 233 + 17;
	public static final int event_share_qqzone_fail = 233 + 18;
	public static final int event_share_wechat_care_public = 233 + 19;
	public static final int event_share_sinaweibo_care_start = 233 + 20;
	public static final int event_share_sinaweibo_care_success = 233 + 21;
	public static final int event_share_sinaweibo_care_fail = 233 + 22;
	public static final int event_share_sinaweibo_start = 233 + 23;
	public static final int event_share_sinaweibo_success = 233 + 24;
	public static final int event_share_sinaweibo_fail = 233 + 25;
	public static final int event_browser_open = 233 + 26;

	/**
	 * Full-screen codes are 211, 212, 214 and 216; offsets 3 and 5 are not assigned here.
	 */
	public static final int event_fs_close = 210 + 1;
	public static final int event_fs_end = 210 + 2;
	public static final int event_fs_openLandingPage = 210 + 4;
	public static final int event_fs_show = 210 + 6;

	public static final int event_audio_start = 48 + 1;
	public static final int event_audio_close = 48 + 2;
	public static final int event_audio_end = 48 + 3;
	/**
	 * This works out to 65, the same value as event_itst_show, so a received code of 65 matches
	 * both constants.
	 */
	public static final int event_audio_show = 64 + 1;

	/**
	 * Video codes are 206, 208, 209 and 217; event_video_start sits above the full-screen values
	 * 211 to 216 and does not equal any of them.
	 */
	public static final int event_video_end = 205 + 3;
	public static final int event_video_openLandingPage = 205 + 1;
	public static final int event_video_close = 205 + 4;
	public static final int event_video_start = 205 + 12;

	public static final int event_foucus_show = 80 + 1;
	public static final int event_focusImg_openLandingPage = 80 + 2;

	public static final int event_itst_show = 64 + 1;
	public static final int event_itst_openLandingPage = 64 + 2;
	public static final int event_itst_call = 64 + 3;
	public static final int event_itst_mail = 64 + 4;
	public static final int event_itst_sms = 64 + 5;
	public static final int event_itst_openVideo = 64 + 6;
	public static final int event_itst_createCalendar = 64 + 7;
	public static final int event_itst_close = 64 + 8;
	public static final int event_itst_storePicture = 64 + 9;
	public static final int event_itst_share = 64 + 10;

	/**
	 * The download-completed code is 12, the lowest value in the class.
	 */
	public static final int event_download_completed = 11 + 1;

	/**
	 * Banner codes run from 33 to 43, one per offset from 1 to 11.
	 */
	public static final int event_banner_show = 32 + 1;
	public static final int event_banner_openLandingPage = 32 + 2;
	public static final int event_banner_call = 32 + 3;
	public static final int event_banner_mail = 32 + 4;
	public static final int event_banner_sms = 32 + 5;
	public static final int event_banner_openVideo = 32 + 6;
	public static final int event_banner_createCalendar = 32 + 7;
	public static final int event_banner_resize = 32 + 8;
	public static final int event_banner_expand = 32 + 9;
	public static final int event_banner_storePicture = 32 + 10;
	public static final int event_banner_share = 32 + 11;

}
