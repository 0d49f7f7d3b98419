/*
 * Maps each string resource name to the integer ID Android uses to fetch the stored text from the
 * packaged resource table, so code reads strings by constant rather than by literal. The class
 * carries only static final int fields. A caller passes a field's value to a string lookup such as
 * Context.getString or Resources.getString and gets the text stored under that ID. Names and
 * values here must agree with the compiled resource table. If a value drifts, the lookup returns
 * another entry's text or throws Resources.NotFoundException.
 */
package hugh.android.app.zidian;

/**
 * All values share package byte 0x7f and type byte 0x0a, so only the low 16 bits tell entries
 * apart; for example, cancel = 0x7f0a0011 is entry 0x11, i.e. 17. Unlike the layout table, field
 * order here is not ID order, so the highest index can't be read off the last line. javac inlines
 * these constants into every class that reads them, so a changed value needs those classes
 * recompiled too.
 */
public final class R$string {
    /**
     * The UM-prefixed fields take 0x00fb through 0x0108 with no gaps, the top of the range, yet
     * they are declared first. Within the group the order is not by ID either: UMAppUpdate at
     * 0x0103 comes before UMBreak_Network at 0x00fb.
     */
    public static final int UMAppUpdate=0x7f0a0103;
    public static final int UMBreak_Network=0x7f0a00fb;
    public static final int UMDialog_InstallAPK=0x7f0a0107;
    public static final int UMGprsCondition=0x7f0a0101;
    public static final int UMIgnore=0x7f0a0105;
    public static final int UMNewVersion=0x7f0a00fd;
    public static final int UMNotNow=0x7f0a0104;
    public static final int UMTargetSize=0x7f0a0100;
    public static final int UMToast_IsUpdating=0x7f0a0106;
    /**
     * Highest value in the table: 0x7f0a0108, entry index 264.
     */
    public static final int UMUpdateCheck=0x7f0a0108;
    public static final int UMUpdateContent=0x7f0a00fe;
    public static final int UMUpdateSize=0x7f0a00ff;
    public static final int UMUpdateTitle=0x7f0a00fc;
    public static final int UMUpdateNow=0x7f0a0102;
    /**
     * The abc_ fields fill the lowest indices, 0x0000 through 0x000f, with no gaps.
     * abc_action_mode_done holds index 0 even though it is declared in the middle of the group.
     */
    public static final int abc_action_bar_home_description=0x7f0a0001;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f0a0006;
    public static final int abc_action_bar_up_description=0x7f0a0002;
    public static final int abc_action_menu_overflow_description=0x7f0a0003;
    public static final int abc_action_mode_done=0x7f0a0000;
    public static final int abc_activity_chooser_view_see_all=0x7f0a000d;
    public static final int abc_activitychooserview_choose_application=0x7f0a000c;
    public static final int abc_searchview_description_query=0x7f0a0008;
    public static final int abc_searchview_description_search=0x7f0a0007;
    public static final int abc_searchview_description_clear=0x7f0a0009;
    public static final int abc_searchview_description_voice=0x7f0a000b;
    public static final int abc_searchview_description_submit=0x7f0a000a;
    public static final int abc_action_bar_home_description_format=0x7f0a0005;
    public static final int abc_shareactionprovider_share_with=0x7f0a000f;
    public static final int abc_shareactionprovider_share_with_application=0x7f0a000e;
    public static final int abc_toolbar_collapse_description=0x7f0a0004;
    /**
     * From here through wait_wifi, the indices run 0x0010 to 0x001b in declaration order, one per
     * line.
     */
    public static final int app_wall_action_bar_title=0x7f0a0010;
    public static final int cancel=0x7f0a0011;
    public static final int download_failed=0x7f0a0012;
    public static final int download_failed_toast=0x7f0a0013;
    public static final int downloading=0x7f0a0014;
    public static final int install=0x7f0a0015;
    public static final int install_format=0x7f0a0016;
    public static final int installed=0x7f0a0017;
    public static final int notification_touch_to_retry=0x7f0a0018;
    public static final int notification_waiting_for_download=0x7f0a0019;
    public static final int start_download=0x7f0a001a;
    public static final int wait_wifi=0x7f0a001b;

    /**
     * From here on, the declaration order is roughly alphabetical, so the IDs jump around.
     * about_me is 0x0086 while the next field, about, is 0x0021.
     */
    public static final int about_me=0x7f0a0086;
    public static final int about=0x7f0a0021;
    public static final int activetip=0x7f0a0060;
    public static final int ad_no=0x7f0a005d;
    public static final int ad_nomonth=0x7f0a005f;
    public static final int ad_off=0x7f0a0062;
    public static final int ad_on=0x7f0a0061;
    public static final int adac=0x7f0a00c9;
    public static final int adc=0x7f0a00c8;
    public static final int adoff_ok=0x7f0a0069;
    public static final int allbhs=0x7f0a0076;
    public static final int allbns=0x7f0a0078;
    public static final int allzms=0x7f0a0077;
    /**
     * The apk_ fields fill 0x00d4 through 0x00dd, and the app_ fields with matching suffixes fill
     * 0x00de through 0x00e8. Every apk_ suffix has an app_ twin, with zidian_add appearing as
     * zidianadd. app_baidu has no apk_ twin.
     */
    public static final int apk_chengyu=0x7f0a00d6;
    public static final int apk_cidian=0x7f0a00d7;
    public static final int apk_guhanyu=0x7f0a00d8;
    public static final int apk_gushi=0x7f0a00dc;
    public static final int apk_mengxue=0x7f0a00db;
    public static final int apk_miyu=0x7f0a00dd;
    public static final int apk_shige=0x7f0a00d9;
    public static final int apk_shuowen=0x7f0a00da;
    public static final int apk_zidian=0x7f0a00d4;
    public static final int apk_zidian_add=0x7f0a00d5;
    public static final int app_baidu=0x7f0a00e8;
    public static final int app_chengyu=0x7f0a00e0;
    public static final int app_cidian=0x7f0a00e2;
    public static final int app_guhanyu=0x7f0a00e3;
    public static final int app_gushi=0x7f0a00e1;
    public static final int app_mengxue=0x7f0a00e6;
    public static final int app_miyu=0x7f0a00e7;
    /**
     * app_title is 0x001c, app_name1 is 0x001d and app_name is 0x001e. The digit suffix does not
     * follow the numeric order of the IDs, so these must be chosen by name, not by adding or
     * subtracting IDs.
     */
    public static final int app_name=0x7f0a001e;
    public static final int app_name1=0x7f0a001d;
    public static final int app_shige=0x7f0a00e4;
    public static final int app_shuowen=0x7f0a00e5;
    public static final int app_title=0x7f0a001c;
    public static final int app_zidian=0x7f0a00de;
    public static final int app_zidianadd=0x7f0a00df;
    public static final int auto=0x7f0a003c;
    public static final int back=0x7f0a00a0;
    public static final int back_re_fail=0x7f0a00ab;
    public static final int backup=0x7f0a0079;
    public static final int backup_bad=0x7f0a007f;
    public static final int backup_fromsd=0x7f0a007c;
    public static final int backup_info=0x7f0a007a;
    public static final int backup_nofile=0x7f0a007e;
    public static final int backup_nosd=0x7f0a007d;
    public static final int backup_null=0x7f0a00ac;
    public static final int backup_ok=0x7f0a00a9;
    public static final int backup_tosd=0x7f0a007b;
    public static final int backupf=0x7f0a00ad;
    /**
     * The bar_ fields fill 0x00b5 through 0x00bb without gaps: basic, detail, web, chengyu, hanyu,
     * guhanyu, shuowen. That is index order, not the alphabetical order they are declared in.
     */
    public static final int bar_basic=0x7f0a00b5;
    public static final int bar_chengyu=0x7f0a00b8;
    public static final int bar_detail=0x7f0a00b6;
    public static final int bar_guhanyu=0x7f0a00ba;
    public static final int bar_hanyu=0x7f0a00b9;
    public static final int bar_shuowen=0x7f0a00bb;
    public static final int bar_web=0x7f0a00b7;
    public static final int basic=0x7f0a0033;
    public static final int bihua=0x7f0a0074;
    public static final int bishun=0x7f0a0075;
    public static final int btn_active=0x7f0a0065;
    public static final int btn_allapp=0x7f0a0055;
    public static final int btn_bybh=0x7f0a005a;
    public static final int btn_bybs=0x7f0a0059;
    public static final int btn_bypy=0x7f0a0058;
    public static final int btn_cancle=0x7f0a0053;
    public static final int btn_checkjf=0x7f0a0066;
    public static final int btn_close=0x7f0a0057;
    public static final int btn_confirm=0x7f0a0052;
    public static final int btn_copymsg=0x7f0a0050;
    public static final int btn_default=0x7f0a00b1;
    public static final int btn_downapp=0x7f0a0056;
    public static final int btn_feedback=0x7f0a004e;
    public static final int btn_getjf=0x7f0a0064;
    public static final int btn_his=0x7f0a005b;
    public static final int btn_ignore=0x7f0a0051;
    public static final int btn_moreapp=0x7f0a0054;
    public static final int btn_tryagain=0x7f0a004f;
    public static final int btn_web=0x7f0a005c;
    public static final int bushou=0x7f0a0072;
    public static final int chengyu_request=0x7f0a0031;
    public static final int clear=0x7f0a00b0;
    public static final int clipboard_done=0x7f0a002f;
    public static final int close=0x7f0a001f;
    public static final int confirm=0x7f0a002d;
    public static final int contact=0x7f0a0085;
    public static final int delSeleds=0x7f0a00af;
    public static final int detail_active=0x7f0a005e;
    public static final int detail_ok=0x7f0a006a;
    public static final int detailinstall=0x7f0a002b;
    public static final int dlg_about=0x7f0a0048;
    public static final int dlg_close=0x7f0a004a;
    public static final int dlg_discard=0x7f0a00cc;
    public static final int dlg_error=0x7f0a004c;
    public static final int dlg_exit=0x7f0a0049;
    public static final int dlg_fclear=0x7f0a00b4;
    public static final int dlg_fdel=0x7f0a00b3;
    public static final int dlg_keep=0x7f0a00cb;
    public static final int dlg_prompt=0x7f0a004b;
    public static final int dlg_requestexit=0x7f0a004d;
    public static final int dlg_updatehis=0x7f0a00ca;
    public static final int done=0x7f0a0089;
    public static final int download=0x7f0a0087;
    public static final int error_log=0x7f0a0032;
    public static final int exit=0x7f0a0020;
    public static final int exit_request=0x7f0a0030;
    public static final int font_sample=0x7f0a0041;
    public static final int font_size=0x7f0a003f;
    public static final int font_st=0x7f0a0040;
    public static final int getdetail=0x7f0a0027;
    public static final int getidiom=0x7f0a0028;
    public static final int getvoice=0x7f0a0088;
    public static final int help=0x7f0a0022;
    public static final int info=0x7f0a0080;
    public static final int initing=0x7f0a002e;
    public static final int item_bihua=0x7f0a00bc;
    public static final int item_bu=0x7f0a00c1;
    public static final int item_bushou=0x7f0a00c0;
    public static final int item_hua=0x7f0a00bd;
    public static final int item_pinyin=0x7f0a00be;
    public static final int item_wubi=0x7f0a00c2;
    public static final int item_zhuyin=0x7f0a00bf;
    public static final int jf=0x7f0a0067;
    public static final int jfbz=0x7f0a0068;
    /**
     * The key_no fields (0x0092–0x0097) and key_bad fields (0x0099–0x009f) form two parallel sets
     * over the suffixes zi, py, bs, bh, wb and bn. key_not sits between them at 0x0098.
     * key_badwb_4z adds a seventh entry to the second set only.
     */
    public static final int key_badbh=0x7f0a009c;
    public static final int key_badbn=0x7f0a009e;
    public static final int key_badbs=0x7f0a009b;
    public static final int key_badpy=0x7f0a009a;
    public static final int key_badwb=0x7f0a009d;
    public static final int key_badwb_4z=0x7f0a009f;
    public static final int key_badzi=0x7f0a0099;
    public static final int key_hint=0x7f0a0026;
    public static final int key_nobh=0x7f0a0095;
    public static final int key_nobn=0x7f0a0097;
    public static final int key_nobs=0x7f0a0094;
    public static final int key_nopy=0x7f0a0093;
    public static final int key_not=0x7f0a0098;
    public static final int key_nowb=0x7f0a0096;
    public static final int key_nozi=0x7f0a0092;
    public static final int net_bad=0x7f0a0063;
    /**
     * The trailing underscore is required because new is a reserved word in Java and cannot be a
     * field name.
     */
    public static final int new_=0x7f0a0084;
    public static final int no_bihua=0x7f0a003a;
    public static final int no_bushou=0x7f0a0039;
    public static final int no_detail=0x7f0a0034;
    public static final int no_his=0x7f0a0038;
    public static final int no_input=0x7f0a0037;
    public static final int no_result=0x7f0a0035;
    public static final int no_search=0x7f0a0036;
    public static final int no_seledzi=0x7f0a00d1;
    public static final int no_ziresult=0x7f0a00d0;
    public static final int off=0x7f0a003e;
    public static final int on=0x7f0a003d;
    public static final int paixu_bh=0x7f0a006f;
    public static final int paixu_bs=0x7f0a006e;
    public static final int pinyin=0x7f0a0073;
    public static final int prompt=0x7f0a002c;
    public static final int querying=0x7f0a00d3;
    /**
     * The rb_ fields fill 0x008b through 0x0091 in the order zi, py, bs, bh, wb, bn, his. The t_
     * fields at 0x00a1 through 0x00a6 use the same order but have no his entry.
     */
    public static final int rb_bh=0x7f0a008e;
    public static final int rb_bn=0x7f0a0090;
    public static final int rb_bs=0x7f0a008d;
    public static final int rb_his=0x7f0a0091;
    public static final int rb_py=0x7f0a008c;
    public static final int rb_wb=0x7f0a008f;
    public static final int rb_zi=0x7f0a008b;
    public static final int read_help=0x7f0a0043;
    public static final int resMail=0x7f0a0023;
    public static final int restore_ok=0x7f0a00aa;
    public static final int restoref=0x7f0a00ae;
    public static final int save=0x7f0a0029;
    public static final int sd_full=0x7f0a00a8;
    public static final int sd_off=0x7f0a00a7;
    public static final int search=0x7f0a0070;
    public static final int series=0x7f0a0082;
    public static final int series_all=0x7f0a0083;
    public static final int set=0x7f0a002a;
    public static final int share=0x7f0a003b;
    public static final int shotf=0x7f0a00c5;
    public static final int shots=0x7f0a00c4;
    public static final int shotting=0x7f0a00c3;
    public static final int simplistic=0x7f0a0024;
    public static final int startdown=0x7f0a008a;
    public static final int t_bh=0x7f0a00a4;
    public static final int t_bn=0x7f0a00a6;
    public static final int t_bs=0x7f0a00a3;
    public static final int t_py=0x7f0a00a2;
    public static final int t_wb=0x7f0a00a5;
    public static final int t_zi=0x7f0a00a1;
    /**
     * Index 0x00eb, one below the umeng_common_ block.
     */
    public static final int tb_munion_tip_download_prefix=0x7f0a00eb;
    public static final int tip_del=0x7f0a0045;
    public static final int tip_edit=0x7f0a00b2;
    public static final int tip_exit=0x7f0a0044;
    public static final int tip_non=0x7f0a0047;
    public static final int tip_nop=0x7f0a0046;
    public static final int tip_st=0x7f0a00cf;
    public static final int traditional=0x7f0a0025;
    public static final int tree_c=0x7f0a006d;
    public static final int tree_e=0x7f0a006c;
    public static final int tree_eorc=0x7f0a006b;
    /**
     * The umeng_common_ fields fill 0x00ec through 0x00fa without gaps. They sit directly below
     * the UM-prefixed fields that start at 0x00fb, though the two groups are declared far apart.
     */
    public static final int umeng_common_action_cancel=0x7f0a00f0;
    public static final int umeng_common_action_continue=0x7f0a00ef;
    public static final int umeng_common_action_info_exist=0x7f0a00ec;
    public static final int umeng_common_action_pause=0x7f0a00ee;
    public static final int umeng_common_download_failed=0x7f0a00f6;
    public static final int umeng_common_download_finish=0x7f0a00f7;
    public static final int umeng_common_download_notification_prefix=0x7f0a00f1;
    public static final int umeng_common_icon=0x7f0a00fa;
    public static final int umeng_common_info_interrupt=0x7f0a00ed;
    public static final int umeng_common_network_break_alert=0x7f0a00f5;
    public static final int umeng_common_patch_finish=0x7f0a00f8;
    public static final int umeng_common_pause_notification_prefix=0x7f0a00f2;
    public static final int umeng_common_silent_download_finish=0x7f0a00f9;
    public static final int umeng_common_start_download_notification=0x7f0a00f3;
    public static final int umeng_common_start_patch_notification=0x7f0a00f4;
    /**
     * updatehis_doing is 0x00ce, one above updatehis_done at 0x00cd, so declaration order here is
     * the reverse of index order.
     */
    public static final int updatehis_doing=0x7f0a00ce;
    public static final int updatehis_done=0x7f0a00cd;
    /**
     * version_name (0x00e9) and version (0x0081) are separate resources despite the shared stem.
     * Swapping one for the other changes which text a lookup returns.
     */
    public static final int version_name=0x7f0a00e9;
    public static final int version=0x7f0a0081;
    public static final int volget=0x7f0a00c7;
    public static final int volplus=0x7f0a00c6;
    public static final int whatsnew=0x7f0a00ea;
    public static final int wubi=0x7f0a0071;
    public static final int xj_ing=0x7f0a00d2;
    /**
     * Last field declared, but not the highest ID: entry 0x42, i.e. 66.
     */
    public static final int zi_his=0x7f0a0042;
}
