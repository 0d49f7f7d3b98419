/*
 * Maps each layout resource name to the integer ID Android uses to find that layout in the
 * packaged resource table, so code refers to layouts by constant rather than by string. The class
 * holds only static final int fields and no methods. A caller reads a field and passes its value
 * to a layout-inflating API.
 */
package hugh.android.app.zidian;

/**
 * Each value has the resource-ID shape 0xPPTTEEEE: 0x7f is the application package, 0x03 is the
 * type byte shared by every field here, and the low 16 bits are the entry index. These are
 * compile-time constants, so javac copies them into each class that reads them. Renumbering a
 * field here without recompiling those classes leaves them holding the old ID.
 */
public final class R$layout {
    /**
     * Entry indices run without gaps in declaration order, starting here. For example, 0x7f030000
     * splits into package 0x7f, type 0x03 and entry 0.
     */
    public static final int abc_action_bar_title_item=0x7f030000;
    public static final int abc_action_bar_up_container=0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f030002;
    public static final int abc_action_menu_item_layout=0x7f030003;
    public static final int abc_action_menu_layout=0x7f030004;
    public static final int abc_action_mode_bar=0x7f030005;
    public static final int abc_action_mode_close_item_material=0x7f030006;
    public static final int abc_activity_chooser_view=0x7f030007;
    public static final int abc_activity_chooser_view_list_item=0x7f030008;
    public static final int abc_expanded_menu_layout=0x7f030009;
    public static final int abc_list_menu_item_checkbox=0x7f03000a;
    public static final int abc_list_menu_item_icon=0x7f03000b;
    public static final int abc_list_menu_item_layout=0x7f03000c;
    public static final int abc_list_menu_item_radio=0x7f03000d;
    public static final int abc_popup_menu_item_layout=0x7f03000e;
    public static final int abc_screen_content_include=0x7f03000f;
    public static final int abc_screen_simple=0x7f030010;
    public static final int abc_screen_simple_overlay_action_mode=0x7f030011;
    public static final int abc_screen_toolbar=0x7f030012;
    public static final int abc_search_dropdown_item_icons_2line=0x7f030013;
    public static final int abc_search_view=0x7f030014;
    public static final int abc_simple_dropdown_hint=0x7f030015;
    public static final int about=0x7f030016;
    /**
     * Several layouts come as a base name plus a suffixed twin: about, basic, detail, favorite and
     * main. Each twin is a separate resource with its own adjacent ID, so choosing between them is
     * left to the calling code.
     */
    public static final int about_flyme=0x7f030017;
    public static final int ambilwarna_dialog=0x7f030018;
    public static final int ambilwarna_pref_widget=0x7f030019;
    public static final int app_detail=0x7f03001a;
    public static final int app_detail_hsep=0x7f03001b;
    public static final int app_list_item=0x7f03001c;
    public static final int banner=0x7f03001d;
    public static final int basic=0x7f03001e;
    public static final int basic_flyme=0x7f03001f;
    public static final int bph=0x7f030020;
    public static final int bushougrid=0x7f030021;
    public static final int bushouitem=0x7f030022;
    public static final int bushoulist=0x7f030023;
    public static final int confirm_download=0x7f030024;
    public static final int custom_dialog_activity=0x7f030025;
    public static final int detail=0x7f030026;
    public static final int detail_flyme=0x7f030027;
    public static final int detaildialog=0x7f030028;
    public static final int dialogbody=0x7f030029;
    public static final int fake_actionbar=0x7f03002a;
    public static final int favorite=0x7f03002b;
    public static final int favorite_flyme=0x7f03002c;
    public static final int fitem=0x7f03002d;
    public static final int getvoice=0x7f03002e;
    public static final int griditem=0x7f03002f;
    public static final int griditem_back=0x7f030030;
    public static final int i_search=0x7f030031;
    public static final int ii_search=0x7f030032;
    public static final int interstitial=0x7f030033;
    public static final int listitem_grid=0x7f030034;
    public static final int listitem_grid_sort=0x7f030035;
    public static final int listitem_menu=0x7f030036;
    public static final int listitem_zi=0x7f030037;
    public static final int listitem_zi2=0x7f030038;
    public static final int listitem_zi2111111=0x7f030039;
    public static final int main=0x7f03003a;
    public static final int main_flyme=0x7f03003b;
    public static final int mainframe=0x7f03003c;
    public static final int mi=0x7f03003d;
    public static final int setdialog=0x7f03003e;
    public static final int splash=0x7f03003f;
    public static final int support_simple_spinner_dropdown_item=0x7f030040;
    public static final int tb_munion_aditem=0x7f030041;
    public static final int tb_munion_adview=0x7f030042;
    public static final int toolbar=0x7f030043;
    public static final int toolbar_back=0x7f030044;
    public static final int txt=0x7f030045;
    public static final int umeng_common_download_notification=0x7f030046;
    public static final int umeng_update_dialog=0x7f030047;
    public static final int zilist=0x7f030048;
    /**
     * Last and highest entry. 0x49 is index 73, so the 74 fields from 0x7f030000 up to this one
     * cover indices 0 through 73.
     */
    public static final int zilistitem=0x7f030049;
}
