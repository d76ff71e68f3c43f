/*
 * Holds a flat table of named int constants and nothing else: no methods, no instances, no mutable
 * state. Most fields get their value in the declaration, which makes them compile-time constants
 * that javac copies into every class that reads them. Changing one of those values therefore takes
 * effect only once each caller is recompiled. Six fields (after_logo_tv, before_logo_tv,
 * footer_tv, header_tv, logo, splash_wrapper_rl) are blank finals set in the static initializer
 * instead. Reads of those go through this class at run time and trigger its initialization first.
 */
package c.a.a.a;

/**
 * Declared final with only static members, so it is used only through its fields. No two fields
 * share a value, so any value maps back to at most one name.
 */
public final class c_2 {
    /**
     * Initialized with a literal in the declaration, so this field and the other inline-assigned
     * ones are constant expressions that can be used as switch case labels and annotation values.
     */
    public static final int action0 = 2131296274;
    public static final int action_bar = 2131296275;
    public static final int action_bar_activity_content = 2131296276;
    public static final int action_bar_container = 2131296277;
    public static final int action_bar_root = 2131296278;
    public static final int action_bar_spinner = 2131296279;
    public static final int action_bar_subtitle = 2131296280;
    public static final int action_bar_title = 2131296281;
    public static final int action_context_bar = 2131296285;
    public static final int action_divider = 2131296286;
    public static final int action_menu_divider = 2131296289;
    public static final int action_menu_presenter = 2131296290;
    public static final int action_mode_bar = 2131296291;
    public static final int action_mode_bar_stub = 2131296292;
    public static final int action_mode_close_button = 2131296293;
    public static final int activity_chooser_view_content = 2131296299;
    /**
     * Blank final with no initializer here, so it is not a constant expression and cannot be a
     * switch case label. The static block must assign it exactly once, or the class fails to
     * compile.
     */
    public static final int after_logo_tv;
    public static final int alertTitle = 2131296308;
    public static final int always = 2131296310;
    public static final int beginning = 2131296335;
    public static final int before_logo_tv;
    public static final int buttonPanel = 2131296396;
    public static final int cancel_action = 2131296401;
    public static final int checkbox = 2131296430;
    public static final int chronometer = 2131296434;
    public static final int collapseActionView = 2131296440;
    public static final int contentPanel = 2131296455;
    public static final int custom = 2131296476;
    public static final int customPanel = 2131296477;
    public static final int decor_content_parent = 2131296493;
    public static final int default_activity_button = 2131296494;
    public static final int disableHome = 2131296509;
    public static final int edit_query = 2131296526;
    public static final int end = 2131296533;
    public static final int end_padder = 2131296535;
    public static final int expand_activities_button = 2131296543;
    public static final int expanded_menu = 2131296544;
    public static final int footer_tv;
    public static final int header_tv;
    public static final int home = 2131296594;
    public static final int homeAsUp = 2131296595;
    public static final int icon = 2131296602;
    public static final int ifRoom = 2131296606;
    public static final int image = 2131296608;
    public static final int info = 2131296619;
    public static final int line1 = 2131296651;
    public static final int line3 = 2131296652;
    public static final int listMode = 2131296659;
    public static final int list_item = 2131296664;
    /**
     * Another blank final, so code that branches on these values needs if/else rather than a
     * switch case for this one.
     */
    public static final int logo;
    public static final int media_actions = 2131296681;
    public static final int middle = 2131296690;
    public static final int multiply = 2131296716;
    public static final int never = 2131296723;
    public static final int none = 2131296729;
    public static final int normal = 2131296731;
    public static final int parentPanel = 2131296770;
    public static final int progress_circular = 2131296808;
    public static final int progress_horizontal = 2131296809;
    public static final int radio = 2131296826;
    public static final int screen = 2131296881;
    public static final int scrollIndicatorDown = 2131296883;
    public static final int scrollIndicatorUp = 2131296884;
    public static final int scrollView = 2131296885;
    public static final int search_badge = 2131296889;
    public static final int search_bar = 2131296890;
    public static final int search_button = 2131296891;
    public static final int search_close_btn = 2131296892;
    public static final int search_edit_frame = 2131296893;
    public static final int search_go_btn = 2131296894;
    public static final int search_mag_icon = 2131296895;
    public static final int search_plate = 2131296896;
    public static final int search_src_text = 2131296897;
    public static final int search_voice_btn = 2131296898;
    public static final int select_dialog_listview = 2131296902;
    public static final int shortcut = 2131296920;
    public static final int showCustom = 2131296921;
    public static final int showHome = 2131296922;
    public static final int showTitle = 2131296923;
    public static final int spacer = 2131296930;
    public static final int splash_wrapper_rl;
    public static final int split_action_bar = 2131296935;
    public static final int src_atop = 2131296936;
    public static final int src_in = 2131296937;
    public static final int src_over = 2131296938;
    public static final int status_bar_latest_event_content = 2131296948;
    public static final int submit_area = 2131296953;
    public static final int tabMode = 2131296955;
    public static final int text = 2131296968;
    public static final int text2 = 2131296969;
    public static final int textSpacerNoButtons = 2131296970;
    public static final int time = 2131296985;
    public static final int title = 2131296996;
    public static final int title_template = 2131296998;
    public static final int topPanel = 2131297002;
    public static final int up = 2131297090;
    public static final int useLogo = 2131297093;
    public static final int withText = 2131297115;
    public static final int wrap_content = 2131297116;

    static {
        // Assigns the six blank finals, each exactly once. Their values fit between the inline
        // ones without colliding; for example, after_logo_tv (2131296307) falls between
        // activity_chooser_view_content (2131296299) and alertTitle (2131296308).
        after_logo_tv = 2131296307;
        before_logo_tv = 2131296334;
        footer_tv = 2131296557;
        header_tv = 2131296583;
        logo = 2131296676;
        splash_wrapper_rl = 2131296934;
    }
}
