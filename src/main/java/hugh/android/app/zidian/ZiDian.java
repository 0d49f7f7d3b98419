/*
 * Main dictionary screen. The user picks a search type in a radio group and types a key, and
 * search() checks that key before handing it to SearchTask; loadResults turns a result cursor into
 * the character list and the shared resultIds array. Switching the type through onCheckedChanged
 * resets the input, then either shows flipper child 0 (single characters) or rebuilds the paged
 * grid through setupList. onCreate wires every view and prepares the database, either by starting
 * CopyAssetsTask or by opening it directly, and may search a passed-in or clipboard character at
 * once. It also adds a banner ad container and reacts to ad events; the BACK handling in onKeyDown
 * closes the database before finish().
 */
package hugh.android.app.zidian;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.brarofen.ads.sdk.Ads;

import hugh.android.app.adsmogo.adapter.AdsmogoBannerCustomEventPlatformAdapter;
import hugh.android.app.adsmogo.adapter.AdsmogoCustomEventPlatformEnum;
import hugh.android.app.adsmogo.display.AdsmogoLayout;
import hugh.android.app.adsmogo.controller.listener.AdsmogoListener;
import hugh.android.app.common.AboutMe;
import hugh.android.app.common.AdPlatformAdapter;
import hugh.android.app.common.AppConfig;
import hugh.android.app.common.DictData;
import hugh.android.app.common.MyActivity;
import hugh.android.app.common.Notifier;
import hugh.android.app.common.PageAdapter;
import hugh.android.app.common.SearchUtil;
import hugh.android.app.common.SetActivity;
import hugh.gfddtrum.daquan.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own search-type listener and as the ad layout's listener; onCreate registers both
 * with setOnCheckedChangeListener(this) and setAdsmogoListener(this).
 */
public class ZiDian
        extends MyActivity
        implements RadioGroup.OnCheckedChangeListener, AdsmogoListener
{
    public static String appKey = "YOUR_APP_KEY";
    static String pendingA, pendingB, pendingC;
    public static String flag = "1";
    /**
     * Set when onCreate finishes and never updated afterwards; onReceiveAd compares the current
     * time against it to choose the AdsToggleTask argument.
     */
    public static long lastAdTime = 0L;
    /**
     * Cleared in onCreate when the online config value EASOU is N in any case; being static, the
     * setting then holds for every later instance in the process.
     */
    public static boolean showSearchWeb = true;
    /**
     * Overwritten in onCreate with the online config value WALL.
     */
    public static String wallConfig = "B";
    public static boolean enabled = true;
    /**
     * Ids of the rows last loaded by loadResults, in list order; static, so it outlives this
     * activity instance.
     */
    public static String[] resultIds = null;
    /**
     * Gates showAppWall; only markAppWallReady sets it, and nothing here resets it.
     */
    static boolean appWallReady = false;
    /**
     * Static, so the two-press BACK window in onKeyDown survives re-creation of the activity.
     */
    private static long lastBackTime = 0L;
    ViewFlipper viewFlipper;
    ListView ziList, gridList;
    View.OnClickListener sortClickListener, gridClickListener;
    AutoCompleteTextView keyEdit;
    ScrollView infoScroll;
    TextView infoText, titleText;
    LinearLayout background;
    Button searchButton, searchWebButton;
    ImageView fImage, clearButton;
    RadioGroup searchTypeGroup;
    RelativeLayout menuLayout;
    ProgressDialog initDialog;
    ZiDianDatabase dataHelper;
    boolean adShown = false;
    RelativeLayout adContainer = null;
    AdsmogoLayout adLayout = null;
    String currentText = "";
    /**
     * Used in character mode to size resultIds and to reorder results through SearchUtil.mapZiIds.
     */
    ArrayList<String> allZi = null;
    /**
     * The launching intent's zi extra; when non-null, BACK leaves this screen at once instead of
     * asking for a second press.
     */
    String initialZi = null;
    AdapterView.OnItemClickListener itemListener;
    Context context;

    /**
     * Copies every cursor row into a map keyed by column name, records each id in resultIds and
     * binds the maps to ziList, returning the row count. With zero rows it returns 0 and leaves
     * ziList's adapter as it was, though resultIds is still replaced by an empty array.
     */
    int loadResults(Cursor localCursor)
    {

        //头：编号，拼音，笔画，部首，五笔
        //列表 汉字[拼音/部首/五笔码/笔画数]
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        int size = localCursor.getCount();
        resultIds = new String[size];
        if (size > 0)
        {
            for (int i = 0; i < size; i++)
            {
                HashMap<String, String> rowMap;
                // A fresh cursor sits before its first row, so calling moveToNext before each read
                // lands on row 0 first; reading before the move would fail.
                localCursor.moveToNext();
                rowMap = new HashMap<>();
                rowMap.put("id", localCursor.getString(localCursor.getColumnIndex("id")));
                rowMap.put("zi", localCursor.getString(localCursor.getColumnIndex("zi")));
                // Wubi codes are stored upper-case for display, matching the upper-cased key that
                // search() checks.
                rowMap.put("wubi",
                        localCursor.getString(localCursor.getColumnIndex("wubi")).toUpperCase());
                rowMap.put("bushou", localCursor.getString(localCursor.getColumnIndex("bushou")));
                rowMap.put("bihua", localCursor.getString(localCursor.getColumnIndex("bihua")));
                rowMap.put("pinyin", localCursor.getString(localCursor.getColumnIndex("pinyin")));
                resultIds[i] = rowMap.get("id");
                items.add(rowMap);
            }
            // In character mode the rows are rebuilt against allZi, and resultIds is reallocated
            // to allZi's length, dropping the ids the loop wrote.
            if (this.searchTypeGroup.getCheckedRadioButtonId() == R.id.rb_zi)
            {
                resultIds = new String[this.allZi.size()];
                items = SearchUtil.mapZiIds(items, this.allZi);
            }
            // The key array and the view-id array pair by position (zi to tv_ziitem, bihua to
            // ziitem_bihua, and so on); reordering one without the other puts values under the
            // wrong labels.
            SimpleAdapter listAdapter = new SimpleAdapter(this, items, R.layout.listitem_zi2,
                    new String[]{
                            "zi", "bihua", "pinyin", "bushou", "wubi"
                    },
                    new int[]{
                            R.id.tv_ziitem, R.id.ziitem_bihua, R.id.ziitem_pinyin,
                            R.id.ziitem_bushou,
                            R.id.ziitem_wubi
                    }
            );
            this.ziList.setAdapter(listAdapter);
            // The cursor is closed only after the adapter is set, because the maps already hold
            // copied strings; any error while closing is ignored.
            if (localCursor != null)
            {
                try
                {
                    localCursor.close();
                }
                catch (Exception ex)
                {
                    // ignore
                }
            }
            return size;
        }
        return 0;
    }

    static void markAppWallReady()
    {
        appWallReady = true;
    }

    /**
     * Builds the keypad, grid and sort listeners for one grid type and installs a new PageAdapter
     * on gridList. onCheckedChanged passes a different type per mode, e.g. 23 for pinyin and 13
     * for radicals.
     */
    private void setupList(int firType)
    {
        // A cache colour hint of 0 keeps the list background transparent while it scrolls.
        this.gridList.setCacheColorHint(0);
        itemListener = new KeypadItemClickListener(this, firType);
        gridClickListener = new ZiGridClickListener(this, firType);
        sortClickListener = new SortClickListener(this, firType);
        PageAdapter pageAdapter = new PageAdapter(context, firType,
                itemListener,
                sortClickListener);
        gridList.setAdapter(pageAdapter);
    }

    /**
     * Opens the Basic detail screen with the row id and its position idx as int extras; the new
     * screen slides in from the bottom while this one holds still.
     */
    void openDetail(int id, int idx)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("idx", idx);
        Intent intent = new Intent(this.context, Basic.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
    }

    /**
     * Checks the trimmed, lower-cased key against the checked search type. idx holds the string
     * resource of the first problem found and stays -1 when the key passes; only a passing key
     * sets the title and starts SearchTask. Example: in pinyin mode, a key not contained in
     * DictData.pinyinList shows key_badpy as a toast, and no search runs.
     */
    final void search()
    {

        String keyword = this.keyEdit.getText().toString().trim().toLowerCase();
        boolean keyEmpty = keyword.length() <= 0;
        int idx = -1;
        switch (this.searchTypeGroup.getCheckedRadioButtonId())
        {
            case R.id.rb_zi:
                if (keyEmpty)
                {
                    idx = R.string.key_nozi;
                    break;
                }
                // An empty string from firstHanzi means the key yields no usable Chinese
                // character.
                if ("".equals(SearchUtil.firstHanzi(keyword)))
                {
                    idx = R.string.key_badzi;
                    break;
                }
                this.titleText.setText(R.string.t_zi);
                break;
            case R.id.rb_py:
                if (keyEmpty)
                {
                    idx = R.string.key_nopy;
                    break;
                }
                if (!(SearchUtil.containsString(keyword, DictData.pinyinList)))
                {
                    idx = R.string.key_badpy;
                    break;
                }
                titleText.setText(context.getString(R.string.rb_py) + "[" + keyword + "] "
                        + context.getString(R.string.paixu_bh));
                break;
            case R.id.rb_bs:
                if (keyEmpty)
                {
                    idx = R.string.key_nobs;
                    break;
                }
                if (!(SearchUtil.containsString(keyword, DictData.bushouList)))
                {
                    idx = R.string.key_badbs;
                    break;
                }
                titleText.setText(context.getString(R.string.rb_bs) + "[" + keyword + "] "
                        + context.getString(R.string.paixu_bh));
                break;
            case R.id.rb_bh:
                if (keyEmpty)
                {
                    idx = R.string.key_nobh;
                    break;
                }
                if (!(SearchUtil.containsString(keyword, DictData.bihuaList)))
                {
                    idx = R.string.key_badbh;
                    break;
                }
                // Stroke-count results are titled with the paixu_bs ordering text, while every
                // other typed mode uses paixu_bh.
                titleText.setText(context.getString(R.string.rb_bh) + "[" + keyword + "] "
                        + context.getString(R.string.paixu_bs));
                break;
            case R.id.rb_wb:
                if (keyEmpty)
                {
                    idx = R.string.key_nowb;
                    break;
                }
                // The key zzzz gets its own message and is tested before the general character
                // check.
                if (keyword.equals("zzzz"))
                {
                    idx = R.string.key_badwb_4z;
                    break;
                }
                // Every character of the upper-cased key must appear in DictData.wubiKeys.
                if (!(SearchUtil.allCharsIn(keyword.toUpperCase(), DictData.wubiKeys)))
                {
                    idx = R.string.key_badwb;
                    break;
                }
                titleText.setText(context.getString(R.string.rb_wb) + "[" + keyword.toUpperCase()
                        + "] "
                        + context.getString(R.string.paixu_bh));
                break;
            case R.id.rb_bn:
                // This mode has no separate empty check: any key shorter than 3 characters, empty
                // included, gets key_nobn. For example, ab with length 2 is rejected.
                if (keyword.length() < 3)
                {
                    idx = R.string.key_nobn;
                    break;
                }
                // Every character of the key must belong to DictData.keyTables[1].
                if (!(SearchUtil.allCharsIn(keyword, DictData.keyTables[1])))
                {
                    idx = R.string.key_badbn;
                    break;
                }
                titleText.setText(context.getString(R.string.rb_bn) + "[" + keyword + "] "
                        + context.getString(R.string.paixu_bh));
                break;
            // With no checked button or an unlisted id, no check runs; idx stays -1 and the search
            // still starts.
            default:
                break;
        }
        if (idx != -1)
        {
            Notifier.showToast(this.context,idx,false);
            return;
        }
        // Reached only when idx is still -1, so every rejected key returns above with just a
        // toast.
        new SearchTask(this, (byte) 0)
                .execute(new Boolean[]{
                        Boolean.valueOf(true)
                });
    }

    /**
     * Does nothing until markAppWallReady has run; any exception from the ad SDK is ignored.
     */
    void showAppWall()
    {
        if (appWallReady)
        {
            try
            {
                Ads.showAppWall(this, "YOUR_APP_WALL_KEY");
            }
            catch (Exception ex)
            {
                // ignore
            }
        }
    }

    /**
     * Flag 1 is InputMethodManager.SHOW_IMPLICIT, so keyEdit gets the soft keyboard as an implicit
     * request.
     */
    void showKeyboard()
    {
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(this.keyEdit, 1);
    }

    void openFavorites()
    {
        startActivity(new Intent(this, FActivity.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
    }

    /**
     * The activity is started through the given context, but the transition override applies to
     * this activity.
     */
    public final void openSettings(Context context)
    {
        context.startActivity(new Intent(context, SetActivity.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
    }

    public final void openAbout(Context context)
    {
        context.startActivity(new Intent(context, AboutMe.class));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
    }

    /**
     * Returns AdPlatformAdapter for custom platform 1 and null for every other platform value.
     */
    @Override
    public Class<? extends AdsmogoBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(AdsmogoCustomEventPlatformEnum adsmogoCustomEventPlatformEnum)
    {
        return (AdsmogoCustomEventPlatformEnum.AdsmogoCustomEventPlatform_1 == adsmogoCustomEventPlatformEnum ? AdPlatformAdapter.class : null);

    }

    /**
     * Each mode switch clears the key and its dropdown and hides the web-search button. Character
     * mode alone shows the button again and flips to child 0; every other mode flips to child 1
     * and rebuilds the grid through setupList. onKeyDown also calls this method to reset the
     * screen.
     */
    @Override
    public void onCheckedChanged(RadioGroup paramRadioGroup, int checkId)
    {
        keyEdit.setText("");
        keyEdit.setAdapter(null);
        searchWebButton.setVisibility(View.GONE);

        switch (checkId)
        {
            case R.id.rb_zi:
                searchWebButton.setVisibility(View.VISIBLE);
                viewFlipper.setDisplayedChild(0);
                keyEdit.setHint(R.string.key_nozi);
                titleText.setText(R.string.t_zi);
                break;
            case R.id.rb_py:
                viewFlipper.setDisplayedChild(1);
                keyEdit.setHint(R.string.key_nopy);
                titleText.setText(R.string.t_py);
                // Pinyin is the only mode that gets autocomplete suggestions, taken from
                // DictData.pinyinHints.
                ArrayAdapter<String> pyAdapter = new ArrayAdapter<>(
                        this,
                        android.R.layout.simple_dropdown_item_1line,
                        DictData.pinyinHints);
                keyEdit.setAdapter(pyAdapter);
                setupList(23);
                break;
            case R.id.rb_bs:
                viewFlipper.setDisplayedChild(1);
                keyEdit.setHint(R.string.key_nobs);
                titleText.setText(R.string.t_bs);
                setupList(13);
                break;
            case R.id.rb_bh:
                viewFlipper.setDisplayedChild(1);
                keyEdit.setHint(R.string.key_nobh);
                titleText.setText(R.string.t_bh);
                setupList(1);
                break;
            case R.id.rb_wb:
                viewFlipper.setDisplayedChild(1);
                keyEdit.setHint(R.string.key_nowb);
                titleText.setText(R.string.t_wb);
                setupList(26);
                break;
            case R.id.rb_bn:
                viewFlipper.setDisplayedChild(1);
                keyEdit.setHint(R.string.key_nobn);
                titleText.setText(R.string.t_bn);
                setupList(5);
                break;
        }
    }

    @Override
    public void onClickAd(String arg0)
    {
    }

    /**
     * Asks for confirmation in a two-button dialog instead of closing the ad at once: the first
     * button runs AdsToggleDialogListener and the second runs DismissDialogListener. Returns true
     * once the dialog is shown.
     */
    @Override
    public boolean onCloseAd()
    {
        AlertDialog closeDialog = new AlertDialog.Builder(this).create();
        closeDialog.setMessage("\u662f\u5426\u5173\u95ed\u5e7f\u544a\uff1f");

        closeDialog.setButton(
                "\u662f",
                new AdsToggleDialogListener(this));

        closeDialog.setButton2(
                "\u5426",
                new DismissDialogListener(this));

        closeDialog.show();
        return true;
    }

    @Override
    public void onCloseMogoDialog()
    {
    }

    /**
     * Order matters here: the progress dialog is shown before the database check, so its isShowing
     * state later tells whether a copy is running when deciding to search initialZi. Any exception
     * skips the rest of setup, is stored in AppConfig.settingsMap, printed and shown in an error
     * dialog.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        try
        {

            super.onCreate(bundle);
            setContentView(R.layout.main);
            //Umeng的初始化以及检查更新
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.update(this);
            MobclickAgent.updateOnlineConfig(this);
            // The EASOU value is compared ignoring case, so both n and N switch off the web-search
            // button.
            if ("N".equalsIgnoreCase(
                    MobclickAgent.getConfigParams(this, "EASOU")))
            {
                ZiDian.showSearchWeb = false;
            }
            ZiDian.wallConfig = MobclickAgent.getConfigParams(this, "WALL");
            this.initDialog = new ProgressDialog(this);
            this.initDialog.setMessage(getString(R.string.initing));
            this.initDialog.setIndeterminate(true);
            this.initDialog.setCancelable(true);
            this.initDialog.show();
            this.background = ((LinearLayout) findViewById(R.id.ll_bg));
            this.initialZi =
                    getIntent().getStringExtra("zi");
            // search, setupList and the toasts all read context, so it is set before any of them
            // can run.
            this.context = this;
            this.fImage = ((ImageView) findViewById(R.id.iv_f));
            this.fImage.setOnClickListener(new AppWallClickListener(this));
            this.titleText = ((TextView) findViewById(R.id.tv_tpx));
            this.keyEdit = ((AutoCompleteTextView) findViewById(R.id.key));
            this.keyEdit.addTextChangedListener(new SearchTextWatcher(this));
            this.keyEdit.setInputType(0);
            this.keyEdit.setOnClickListener(new InputTypeClickListener(this));

            this.searchButton = ((Button) findViewById(R.id.search));
            this.infoText = ((TextView) findViewById(R.id.tv_info));
            this.infoText.setTextSize(AppConfig.fontSize);
            this.infoText.setTextColor(AppConfig.fontColor);
            this.clearButton = ((ImageView) findViewById(R.id.ibtn_clear));

            this.clearButton.setOnClickListener(new ClearTextClickListener(this));

            this.searchButton.setOnClickListener(new ReloadClickListener(this));
            this.searchWebButton = ((Button) findViewById(R.id.search_web));
            this.searchWebButton.setOnClickListener(new ShareClickListener(this));
            // Hidden when the online config turned it off, although onCheckedChanged makes it
            // visible again for character mode.
            if (!showSearchWeb)
            {
                this.searchWebButton.setVisibility(View.GONE);
            }
            this.viewFlipper = ((ViewFlipper) super.findViewById(R.id.viewFlipper1));
            this.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_in_bottom));
            this.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_out_bottom));
            this.infoScroll = ((ScrollView) findViewById(R.id.sv_info));
            this.gridList = ((ListView) findViewById(R.id.lv_grid_bph));
            this.ziList = ((ListView) findViewById(R.id.lv_zi));
            this.ziList.setCacheColorHint(Color.TRANSPARENT);
            this.ziList.setOnItemClickListener(new HashMapItemClickListener(this));

            this.searchTypeGroup = ((RadioGroup) findViewById(R.id.rg_searchtype));
            this.searchTypeGroup.setOnCheckedChangeListener(this);
            this.dataHelper = new ZiDianDatabase(this);
            // 初始化数据库的路径
            if (!ZiDianDatabase.initDatabasePaths())
            {
                new CopyAssetsTask(this, (byte) 0)
                        .execute(new String[]{
                                ZiDianDatabase.activeDatabasePath
                        });

            }
            else
            {
                initDialog.dismiss();
                if (!ZiDianDatabase.isDatabaseOpen())
                {
                    try
                    {
                        ZiDianDatabase.openDatabase();
                        // The outcome is recorded under DBO in settingsMap: S! on success, or F:
                        // followed by the exception message on SQLException.
                        AppConfig.settingsMap.put("DBO", "S!");
                    }
                    catch (SQLException localSQLException)
                    {
                        AppConfig.settingsMap.put("DBO", "F:" + localSQLException.getMessage());

                    }
                }
            }
            // The zi extra is searched only when the dialog was dismissed above, that is, when no
            // copy task was started; otherwise it is only kept in initialZi.
            if (this.initialZi != null)
            {
                if (!(this.initDialog.isShowing()))
                {
                    this.keyEdit.setText(this.initialZi);
                    search();
                }
            }
            else if (AppConfig.autoRun)
            {
                // Auto-run: clipboard text is cut to its first 20 characters and searched only
                // when firstHanzi finds a character in it. A 30-character paste, for example, is
                // trimmed to 20 before the check, and a null clipboard counts as empty.
                ClipboardManager clipboardManager = (ClipboardManager) this.context
                        .getSystemService("clipboard");
                String clipboardText = (clipboardManager.getText() == null) ? ""
                        : clipboardManager.getText()
                        .toString();
                if (clipboardText.length() > 20)
                {
                    clipboardText = clipboardText.substring(0, 20);
                }
                if(!"".equals(SearchUtil.firstHanzi(clipboardText))){
                    this.keyEdit.setText(clipboardText);
                    search();
                }



            }
            this.menuLayout = ((RelativeLayout) findViewById(R.id.menu));
            // The menu starts hidden; the menu key in onKeyDown and the iv_menu click listener
            // show and hide it.
            this.menuLayout.setVisibility(View.GONE);
            this.menuLayout.setOnTouchListener(new HideOnTouchListener(this));
            ImageView localImageView = (ImageView) findViewById(R.id.iv_menu);
            localImageView.setOnClickListener(new ToggleVisibilityClickListener(this));
            ListView localListView = (ListView) findViewById(R.id.lv_menu);
            ArrayAdapter<CharSequence> localArrayAdapter = ArrayAdapter.createFromResource(this,
                    R.array.menu, R.layout.listitem_menu);
            localListView.setAdapter(localArrayAdapter);
            localListView.setOnItemClickListener(new MenuItemClickListener(this));
            // The banner container spans the full width, with a height from SearchUtil.dpToPx, and
            // addContentView lays it over the main layout.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    SearchUtil.dpToPx(this.context));
            lp.gravity = 81;
            this.adContainer = new RelativeLayout(this);
            this.adContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            // Ad events come back to this activity's AdsmogoListener methods, registered a few
            // lines below.
            this.adLayout = new AdsmogoLayout(this, "YOUR_ADSMOGO_APP_ID", 3);
            this.adLayout.downloadIsShowDialog = true;
            this.adContainer.addView(this.adLayout);
            this.adLayout.setAdsmogoListener(this);
            addContentView(this.adContainer, lp);
            new AdsInitTask(this, (byte) 0)
                    .execute(new Void[0]);
            // Starts the interval that onReceiveAd measures against.
            lastAdTime = System.currentTimeMillis();
        }
        catch (Exception exception)
        {
            AppConfig.settingsMap.put("Fatal Error in oncreate", exception.toString());
            exception.printStackTrace();
            Notifier.showErrorDialog(this,exception);
        }
    }

    /**
     * When an ad layout exists its thread is cleared, then AdsmogoLayout's static state is
     * cleared, all before the activity's own teardown.
     */
    @Override
    protected void onDestroy()
    {
        if (this.adLayout != null)
            this.adLayout.clearThread();
        AdsmogoLayout.clear();

        super.onDestroy();
    }

    @Override
    public void onFailedReceiveAd()
    {
    }

    @Override
    public void onInitFinish()
    {
    }

    /**
     * BACK on the result list resets the current mode through onCheckedChanged. Top-sliding
     * animations are swapped in for that reset and the bottom ones are restored afterwards, and it
     * returns false in that case. Key code 82 toggles the menu and is consumed, and every other
     * key returns false.
     */
    @Override
    public boolean onKeyDown(final int paramInt,
            KeyEvent paramKeyEvent)
    {
        boolean flag = true;
        ViewFlipper localViewFlipper = null;
        if (paramInt == 4)
        {
            if (viewFlipper.getCurrentView() == ziList)
            {
                localViewFlipper = (ViewFlipper) ZiDian.this
                        .findViewById(R.id.viewFlipper1);
                localViewFlipper.setInAnimation(AnimationUtils
                        .loadAnimation(getApplicationContext(), R.anim.slide_in_top));
                localViewFlipper.setOutAnimation(AnimationUtils
                        .loadAnimation(getApplicationContext(), R.anim.slide_out_top));
                onCheckedChanged(searchTypeGroup, searchTypeGroup.getCheckedRadioButtonId());
                localViewFlipper = (ViewFlipper) ZiDian.this
                        .findViewById(R.id.viewFlipper1);
                localViewFlipper.setInAnimation(AnimationUtils
                        .loadAnimation(getApplicationContext(), R.anim.slide_in_bottom));
                localViewFlipper.setOutAnimation(AnimationUtils
                        .loadAnimation(getApplicationContext(), R.anim.slide_out_bottom));
                flag = false;
            }
            else
            {
                // When opened with a "zi" extra, BACK closes the database and leaves this screen.
                if (initialZi != null)
                {
                    ZiDianDatabase.closeDatabase();
                    finish();
                    flag = false;
                }
                else
                {
                    // Otherwise two BACK presses within 2500 ms close the database and leave the
                    // app. The first press only shows a hint toast. The event is consumed on both.
                    if (System.currentTimeMillis() - lastBackTime < 2500L) {
                        ZiDianDatabase.closeDatabase();
                        finish();
                    }
                    else {
                        Notifier.showToast(this, R.string.tip_exit, false);
                    }
                    lastBackTime = System.currentTimeMillis();

                }
            }
        }
        else if (paramInt == 82)
        {
            if (this.menuLayout.getVisibility() == View.GONE)
            {
                this.menuLayout.setVisibility(View.VISIBLE);
            }
            else{
                this.menuLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Returns true only for key code 84 on its first event; repeated 84 events and all other keys
     * return false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode != 84)
        {
            return false;
        }
        if (event.getRepeatCount() != 0)
        {
            return false;
        }
        return true;
    }

    @Override
    public void onRealClickAd()
    {
    }

    /**
     * Chooses the AdsToggleTask argument: false when there is no ad layout or more than 300000 ms
     * (five minutes) have passed since lastAdTime, true otherwise. Example: an ad received six
     * minutes after onCreate runs the task with false, and every later ad does too, since
     * lastAdTime stays fixed.
     */
    @Override
    public void onReceiveAd(ViewGroup arg0, String arg1)
    {
        if (this.adLayout == null || System.currentTimeMillis() - lastAdTime > 300000L) {
            new AdsToggleTask(this, (byte) 0).execute(new Boolean[] {
                    Boolean.valueOf(false) });
        } else {
            new AdsToggleTask(this, (byte) 0).execute(new Boolean[] {
                    Boolean.valueOf(true) });
        }
    }

    @Override
    public void onRequestAd(String arg0)
    {
        SearchUtil.emptyHook();
    }

    /**
     * Reapplies the configured background colour, font colour and font size each time the screen
     * comes back, so values changed while away take effect. It returns early when background is
     * null, as happens when onCreate failed before looking that view up.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (this.background == null)
            return;
        this.background.setBackgroundColor(AppConfig.backgroundColor);
        this.infoText.setTextColor(AppConfig.fontColor);
        this.infoText.setTextSize(AppConfig.fontSize);
    }


}
