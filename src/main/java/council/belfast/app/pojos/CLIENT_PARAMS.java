/*
 * Bundles a fixed set of parameter objects into one serializable holder, one field per parameter,
 * each typed by a class of the same name. Every field starts as null and is set only when its
 * setter is called. Each getter hands back the stored reference unchanged. No method reads or
 * combines two fields, so setters may run in any order and any subset may stay unset.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field makes streams written before the change fail to deserialize.
 */
public class CLIENT_PARAMS implements Serializable
{

	/**
	 * Each field has the same name as its type; in an expression Java reads a bare name as the
	 * field, so code in this class that needs the type's static members must qualify the type with
	 * its package.
	 */
	private SHOW_WELCOME_PAGE SHOW_WELCOME_PAGE;
	private SORT_TYPE SORT_TYPE;		
	/**
	 * Writing an instance also writes every non-null field's object, so each of those classes must
	 * implement Serializable; a null field is written as a null marker only.
	 */
	private APP_HEADER_LOGO APP_HEADER_LOGO;		
	private ERROR_MAX_LENGTH_REACHED ERROR_MAX_LENGTH_REACHED;		
	private SHOW_APP_LOGO SHOW_APP_LOGO;		
	private MAX_HEIGHT MAX_HEIGHT;		
	private MAX_WIDTH MAX_WIDTH;		
	private EVIDENCE_MENU EVIDENCE_MENU;		
	private APPLY_BRAND_COLOUR APPLY_BRAND_COLOUR;		
	private DISPLAY_VIEW DISPLAY_VIEW;		
	private IOS_APP_THEME IOS_APP_THEME;		
	private HOME_PAGE_THEME HOME_PAGE_THEME;		
	private TITLE_FONT_COLOR TITLE_FONT_COLOR;		
	private TAB_SELECT_BACKGROUND TAB_SELECT_BACKGROUND;		
	private TAB_SELECT_FONT TAB_SELECT_FONT;		
	private ABOUT_US_TEXT ABOUT_US_TEXT;		
	private APP_TWEET APP_TWEET;		
	private APP_TWEET_TEXT APP_TWEET_TEXT;		
	private APP_UPDATE_TEXT APP_UPDATE_TEXT;		
	private BACKGROUND_COLOUR BACKGROUND_COLOUR;		
	/**
	 * CLIENT_TWEET carries a VALUE string, a sub-parameter list and a map of extra properties, and
	 * all three travel with this object when it is serialized.
	 */
	private CLIENT_TWEET CLIENT_TWEET;
	private FEATURES_LIST FEATURES_LIST;		
	private FONT FONT;		
	private FONT_COLOUR FONT_COLOUR;		
	private GOOGLE_PLAY_APP_NAME GOOGLE_PLAY_APP_NAME;		
	private GOOGLE_PLAY_URL GOOGLE_PLAY_URL;		
	private GOOGLE_PLAY_VER GOOGLE_PLAY_VER;		
	private HOME_BUTTON_BACKGROUND HOME_BUTTON_BACKGROUND;		
	private HOTSPOT_TEXT HOTSPOT_TEXT;		
	private ITUNES_APP_NAME ITUNES_APP_NAME;		
	private ITUNES_URL ITUNES_URL;		
	private ITUNES_VER ITUNES_VER;		
	private LOCATION_HINT_TEXT LOCATION_HINT_TEXT;		
	private MAP_ADDRESS_HELP_TEXT MAP_ADDRESS_HELP_TEXT;		
	private MAP_HINT_TEXT MAP_HINT_TEXT;
	private NEW_RELEASE_TEXT NEW_RELEASE_TEXT;		
	private NEW_VERSION_MESSAGE NEW_VERSION_MESSAGE;		
	private REPORT_TWEET_TEXT REPORT_TWEET_TEXT;
	private REPORT_TWEET_TEXT_LOC REPORT_TWEET_TEXT_LOC;
	private TEST1 TEST1;		
	private WELCOME_PAGE WELCOME_PAGE;		
	private WELCOME_TEXT WELCOME_TEXT;		
	private WEB_SERVICE_URL WEB_SERVICE_URL;
	/**
	 * CUSTOM_TABS_BG holds a VALUE string and a sub-parameter list but, unlike CLIENT_TWEET, no
	 * extra-property map.
	 */
	private CUSTOM_TABS_BG CUSTOM_TABS_BG;
	private LOC_SIDE_BAR LOC_SIDE_BAR;
	private REPORT_SORT_OPT REPORT_SORT_OPT;

	//Return SHOW_WELCOME_PAGE value
	public SHOW_WELCOME_PAGE getSHOW_WELCOME_PAGE ()
	{
		// Returns the stored object itself, not a copy, so changes made through the result are
		// seen by every later caller.
		return this.SHOW_WELCOME_PAGE;
	}

	//Set SHOW_WELCOME_PAGE value
	public void setSHOW_WELCOME_PAGE (SHOW_WELCOME_PAGE s)
	{
		// There is no null check: passing null clears the setting and later getter calls return
		// null.
		this.SHOW_WELCOME_PAGE = s;
	}
	/**
	 * Every pair from here on follows the same pattern as SHOW_WELCOME_PAGE: the getter returns
	 * the field as stored and the setter overwrites it with no validation or copy.
	 */
	public SORT_TYPE getSORT_TYPE ()
	{
		return this.SORT_TYPE;
	}
	public void setSORT_TYPE (SORT_TYPE s)
	{
		this.SORT_TYPE = s;
	}

	/**
	 * REPORT_SORT_OPT is a separate field from SORT_TYPE; setting one leaves the other unchanged.
	 */
	public REPORT_SORT_OPT getREPORT_SORT_OPT() {
		return this.REPORT_SORT_OPT;
	}

	public void setREPORT_SORT_OPT(REPORT_SORT_OPT ro)
	{
		this.REPORT_SORT_OPT = ro;
	}



	public APP_HEADER_LOGO getAPP_HEADER_LOGO ()
	{
		return this.APP_HEADER_LOGO;
	}

	public void setAPP_HEADER_LOGO (APP_HEADER_LOGO a)
	{
		this.APP_HEADER_LOGO = a;
	}
	public CUSTOM_TABS_BG getCUSTOM_TABS_BG ()
	{
		return this.CUSTOM_TABS_BG;
	}

	/**
	 * The caller keeps a reference to the object passed in, so later changes it makes to that
	 * object also show up here.
	 */
	public void setCUSTOM_TABS_BG(CUSTOM_TABS_BG a)
	{
		this.CUSTOM_TABS_BG = a;
	}

	public ERROR_MAX_LENGTH_REACHED getERROR_MAX_LENGTH_REACHED ()
	{
		return this.ERROR_MAX_LENGTH_REACHED;
	}

	public void setERROR_MAX_LENGTH_REACHED (ERROR_MAX_LENGTH_REACHED e)
	{
		this.ERROR_MAX_LENGTH_REACHED = e;
	}
	public SHOW_APP_LOGO getSHOW_APP_LOGO ()
	{
		return this.SHOW_APP_LOGO;
	}

	public void setSHOW_APP_LOGO (SHOW_APP_LOGO s)
	{
		this.SHOW_APP_LOGO = s;
	}
	/**
	 * MAX_HEIGHT and MAX_WIDTH are stored independently; nothing here checks that both are set or
	 * that they agree.
	 */
	public MAX_HEIGHT getMAX_HEIGHT ()
	{
		return this.MAX_HEIGHT;
	}

	public void setMAX_HEIGHT (MAX_HEIGHT m)
	{
		this.MAX_HEIGHT = m;
	}
	public MAX_WIDTH getMAX_WIDTH ()
	{
		return this.MAX_WIDTH;
	}

	public void setMAX_WIDTH (MAX_WIDTH m)
	{
		this.MAX_WIDTH = m;
	}
	public EVIDENCE_MENU getEVIDENCE_MENU ()
	{
		return this.EVIDENCE_MENU;
	}

	public void setEVIDENCE_MENU (EVIDENCE_MENU e)
	{
		this.EVIDENCE_MENU = e;
	}
	public APPLY_BRAND_COLOUR getAPPLY_BRAND_COLOUR ()
	{
		return this.APPLY_BRAND_COLOUR;
	}

	public void setAPPLY_BRAND_COLOUR (APPLY_BRAND_COLOUR a)
	{
		this.APPLY_BRAND_COLOUR = a;
	}
	public DISPLAY_VIEW getDISPLAY_VIEW ()
	{
		return this.DISPLAY_VIEW;
	}

	public void setDISPLAY_VIEW (DISPLAY_VIEW d)
	{
		this.DISPLAY_VIEW = d;
	}
	public IOS_APP_THEME getIOS_APP_THEME ()
	{
		return this.IOS_APP_THEME;
	}

	public void setIOS_APP_THEME (IOS_APP_THEME i)
	{
		this.IOS_APP_THEME = i;
	}
	public HOME_PAGE_THEME getHOME_PAGE_THEME ()
	{
		return this.HOME_PAGE_THEME;
	}

	public void setHOME_PAGE_THEME (HOME_PAGE_THEME h)
	{
		this.HOME_PAGE_THEME = h;
	}
	public TITLE_FONT_COLOR getTITLE_FONT_COLOR ()
	{
		return this.TITLE_FONT_COLOR;
	}

	public void setTITLE_FONT_COLOR (TITLE_FONT_COLOR t)
	{
		this.TITLE_FONT_COLOR = t;
	}
	public TAB_SELECT_BACKGROUND getTAB_SELECT_BACKGROUND ()
	{
		return this.TAB_SELECT_BACKGROUND;
	}

	public void setTAB_SELECT_BACKGROUND (TAB_SELECT_BACKGROUND t)
	{
		this.TAB_SELECT_BACKGROUND = t;
	}
	public TAB_SELECT_FONT getTAB_SELECT_FONT ()
	{
		return this.TAB_SELECT_FONT;
	}

	public void setTAB_SELECT_FONT (TAB_SELECT_FONT t)
	{
		this.TAB_SELECT_FONT = t;
	}
	public ABOUT_US_TEXT getABOUT_US_TEXT ()
	{
		return this.ABOUT_US_TEXT;
	}

	public void setABOUT_US_TEXT (ABOUT_US_TEXT a)
	{
		this.ABOUT_US_TEXT = a;
	}
	public APP_TWEET getAPP_TWEET ()
	{
		return this.APP_TWEET;
	}

	public void setAPP_TWEET (APP_TWEET a)
	{
		this.APP_TWEET = a;
	}
	public APP_TWEET_TEXT getAPP_TWEET_TEXT ()
	{
		return this.APP_TWEET_TEXT;
	}

	public void setAPP_TWEET_TEXT (APP_TWEET_TEXT a)
	{
		this.APP_TWEET_TEXT = a;
	}
	public APP_UPDATE_TEXT getAPP_UPDATE_TEXT ()
	{
		return this.APP_UPDATE_TEXT;
	}

	public void setAPP_UPDATE_TEXT (APP_UPDATE_TEXT a)
	{
		this.APP_UPDATE_TEXT = a;
	}
	public BACKGROUND_COLOUR getBACKGROUND_COLOUR ()
	{
		return this.BACKGROUND_COLOUR;
	}

	public void setBACKGROUND_COLOUR (BACKGROUND_COLOUR b)
	{
		this.BACKGROUND_COLOUR = b;
	}
	/**
	 * The returned CLIENT_TWEET exposes its live list and map, so adding entries through it
	 * changes the state held by this object.
	 */
	public CLIENT_TWEET getCLIENT_TWEET ()
	{
		return this.CLIENT_TWEET;
	}

	public void setCLIENT_TWEET (CLIENT_TWEET c)
	{
		this.CLIENT_TWEET = c;
	}
	public FEATURES_LIST getFEATURES_LIST ()
	{
		return this.FEATURES_LIST;
	}

	public void setFEATURES_LIST (FEATURES_LIST f)
	{
		this.FEATURES_LIST = f;
	}
	public FONT getFONT ()
	{
		return this.FONT;
	}

	public void setFONT (FONT f)
	{
		this.FONT = f;
	}
	public FONT_COLOUR getFONT_COLOUR ()
	{
		return this.FONT_COLOUR;
	}

	public void setFONT_COLOUR (FONT_COLOUR f)
	{
		this.FONT_COLOUR = f;
	}
	public GOOGLE_PLAY_APP_NAME getGOOGLE_PLAY_APP_NAME ()
	{
		return this.GOOGLE_PLAY_APP_NAME;
	}

	public void setGOOGLE_PLAY_APP_NAME (GOOGLE_PLAY_APP_NAME g)
	{
		this.GOOGLE_PLAY_APP_NAME = g;
	}
	/**
	 * The store URL and version objects are kept as given; nothing here parses, compares or checks
	 * them.
	 */
	public GOOGLE_PLAY_URL getGOOGLE_PLAY_URL ()
	{
		return this.GOOGLE_PLAY_URL;
	}

	public void setGOOGLE_PLAY_URL (GOOGLE_PLAY_URL g)
	{
		this.GOOGLE_PLAY_URL = g;
	}
	public GOOGLE_PLAY_VER getGOOGLE_PLAY_VER ()
	{
		return this.GOOGLE_PLAY_VER;
	}

	public void setGOOGLE_PLAY_VER (GOOGLE_PLAY_VER g)
	{
		this.GOOGLE_PLAY_VER = g;
	}
	public HOME_BUTTON_BACKGROUND getHOME_BUTTON_BACKGROUND ()
	{
		return this.HOME_BUTTON_BACKGROUND;
	}

	public void setHOME_BUTTON_BACKGROUND (HOME_BUTTON_BACKGROUND h)
	{
		this.HOME_BUTTON_BACKGROUND = h;
	}
	public HOTSPOT_TEXT getHOTSPOT_TEXT ()
	{
		return this.HOTSPOT_TEXT;
	}

	public void setHOTSPOT_TEXT (HOTSPOT_TEXT h)
	{
		this.HOTSPOT_TEXT = h;
	}
	public ITUNES_APP_NAME getITUNES_APP_NAME ()
	{
		return this.ITUNES_APP_NAME;
	}

	public void setITUNES_APP_NAME (ITUNES_APP_NAME i)
	{
		this.ITUNES_APP_NAME = i;
	}
	public ITUNES_URL getITUNES_URL ()
	{
		return this.ITUNES_URL;
	}

	public void setITUNES_URL (ITUNES_URL i)
	{
		this.ITUNES_URL = i;
	}
	public ITUNES_VER getITUNES_VER ()
	{
		return this.ITUNES_VER;
	}

	public void setITUNES_VER (ITUNES_VER i)
	{
		this.ITUNES_VER = i;
	}
	public LOCATION_HINT_TEXT getLOCATION_HINT_TEXT ()
	{
		return this.LOCATION_HINT_TEXT;
	}

	public void setLOCATION_HINT_TEXT (LOCATION_HINT_TEXT l)
	{
		this.LOCATION_HINT_TEXT = l;
	}
	public MAP_ADDRESS_HELP_TEXT getMAP_ADDRESS_HELP_TEXT ()
	{
		return this.MAP_ADDRESS_HELP_TEXT;
	}

	public void setMAP_ADDRESS_HELP_TEXT (MAP_ADDRESS_HELP_TEXT m)
	{
		this.MAP_ADDRESS_HELP_TEXT = m;
	}
	public MAP_HINT_TEXT getMAP_HINT_TEXT ()
	{
		return this.MAP_HINT_TEXT;
	}

	public void setMAP_HINT_TEXT (MAP_HINT_TEXT m)
	{
		this.MAP_HINT_TEXT = m;
	}
	public NEW_RELEASE_TEXT getNEW_RELEASE_TEXT ()
	{
		return this.NEW_RELEASE_TEXT;
	}

	public void setNEW_RELEASE_TEXT (NEW_RELEASE_TEXT n)
	{
		this.NEW_RELEASE_TEXT = n;
	}
	public NEW_VERSION_MESSAGE getNEW_VERSION_MESSAGE ()
	{
		return this.NEW_VERSION_MESSAGE;
	}

	public void setNEW_VERSION_MESSAGE (NEW_VERSION_MESSAGE n)
	{
		this.NEW_VERSION_MESSAGE = n;
	}
	public REPORT_TWEET_TEXT getREPORT_TWEET_TEXT ()
	{
		return this.REPORT_TWEET_TEXT;
	}

	public void setREPORT_TWEET_TEXT (REPORT_TWEET_TEXT r)
	{
		this.REPORT_TWEET_TEXT = r;
	}
	/**
	 * REPORT_TWEET_TEXT_LOC is stored apart from REPORT_TWEET_TEXT; setting one does not fill or
	 * clear the other.
	 */
	public REPORT_TWEET_TEXT_LOC getREPORT_TWEET_TEXT_LOC()
	{
		return this.REPORT_TWEET_TEXT_LOC;
	}

	public void setREPORT_TWEET_TEXT_LOC(REPORT_TWEET_TEXT_LOC rtl)
	{
		this.REPORT_TWEET_TEXT_LOC = rtl;
	}
	/**
	 * TEST1 is stored and returned like every other parameter; no method here treats it
	 * differently.
	 */
	public TEST1 getTEST1 ()
	{
		return this.TEST1;
	}

	public void setTEST1 (TEST1 t)
	{
		this.TEST1 = t;
	}
	public WELCOME_PAGE getWELCOME_PAGE ()
	{
		return this.WELCOME_PAGE;
	}

	public void setWELCOME_PAGE (WELCOME_PAGE w)
	{
		this.WELCOME_PAGE = w;
	}
	public WELCOME_TEXT getWELCOME_TEXT ()
	{
		return this.WELCOME_TEXT;
	}

	public void setWELCOME_TEXT (WELCOME_TEXT w)
	{
		this.WELCOME_TEXT = w;
	}
	public WEB_SERVICE_URL getWEB_SERVICE_URL ()
	{
		return this.WEB_SERVICE_URL;
	}

	/**
	 * The service URL object is stored as passed; no parsing or format check happens at this
	 * point.
	 */
	public void setWEB_SERVICE_URL (WEB_SERVICE_URL w)
	{
		this.WEB_SERVICE_URL = w;
	}
	
	/**
	 * The class overrides neither equals nor hashCode, so two instances with identical settings
	 * compare equal only when they are the same object.
	 */
	public LOC_SIDE_BAR getLOC_SIDE_BAR ()
	{
		return this.LOC_SIDE_BAR;
	}

	public void setLOC_SIDE_BAR (LOC_SIDE_BAR w)
	{
		this.LOC_SIDE_BAR = w;
	}
}
