/*
 * A RelativeLayout that holds one browse list with a header image, top and bottom shadow images, a
 * touch-blocking overlay and an optional search button. The constructor inflates a layout chosen
 * by the browse view mode into the holder itself. init() must run next: it decides whether rows
 * load images, finds the list view, creates the adapter for the mode, hands both to the
 * lazy-loading list and sets the item click handler. After the first layout pass, a posted
 * runnable narrows and centres the list and its shadows. Clicking the header reports it to the
 * listener once, until setHeaderClickable() re-enables it.
 */
package com.braranix.app11.customviewHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.App11Application;
import com.braranix.app11.adapters.BrowseListAdapter;
import com.braranix.app11.adapters.FavoriteFolderAdapter;
import com.braranix.app11.adapters.FavoriteListAdapter;
import com.braranix.app11.adapters.SettingAdapter;
import com.braranix.app11.customviews.CustomBrowseViewController;
import com.braranix.app11.customviews.ICustomSlideButtonListener;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.ILazyDataLoader;
import org.braranix.lazyload.LazyDragSortListView;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.lazyload.LazyListView;
import org.braranix.lazyload.imagemanager.IImageProcessor;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.BNRSource;
import org.braranix.productcontroller.source.DLNASource;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.productcontroller.source.NetRadioSource;
import org.braranix.utilities.Constants;

/**
 * BrowseListHolder provides holder to a list view.
 */
@SuppressLint("NewApi")
public class BrowseListHolder extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, Constants {

    /**
     * Package and class tags passed to every JLogger call in this class.
     */
    private static final String PACKAGE_NAME = "com.braranix.app11.customviewHelper";
    private static final String CLASS_NAME = "BrowseListHolder";

    /**
     * Only stored and returned here, through setStartIndex and getStartIndex.
     */
    private int startIndex = 0;
    private LazyListData clickedListLata;
    private ArrayAdapter<LazyListData> browseListAdapter;
    private IImageProcessor imageProcessor;
    private LazyListConfigurator lazyListConfigurator;
    /**
     * Stays null until init() finds the list view, which replaces it with an empty list.
     */
    private List<BrowseData> listPlayQueueObject = null;

    /* Width step by which the list is narrowed each time it is laid out */
    private static final int MARGIN_LISTVIEW = 5;

    /**
     * inflate(resource, root) with a non-null root attaches the layout to root and returns root,
     * so this ends up referring to the holder itself; the cast holds because the holder extends
     * RelativeLayout.
     */
    private RelativeLayout parentLayout;

    private ImageView headerImageView;
    private ImageView shadowImageView, headerSepratorImageView, sepratorListBottom;

    /**
     * Half the width taken off the list, so it is the margin on each side of the centred list; set
     * only inside the runnable posted by init().
     */
    private int increasedMargin;

    private ListView lazyListView;
    private ArrayList<LazyListData> listLazyListData;

    private Context context;
    private RelativeLayout.LayoutParams paramShadow;
    private RelativeLayout.LayoutParams paramShadowBottom;
    private IBrowseListViewListener browseListListener;
    private LazyListData.LayoutType layoutType;
    private CustomBrowseViewController.BrowseViewMode browseViewMode;

    private ICustomSlideButtonListener iCustomSlideButtonInterface;
    private ILazyDataLoader lazyDataLoader;

    /**
     * Grows by MARGIN_LISTVIEW each time the posted runnable runs with a non-zero width, so the
     * first run removes 15 pixels and a second init() on the same holder removes 20.
     */
    private int decressListWidth = 10;

    /**
     * Guard so that one header click, or one getToParentLevel() call, reaches the listener only
     * once until setHeaderEnable() clears it.
     */
    private boolean isHeaderClicked = false;

    private BrowseInfo browseInfo = null;

    private boolean isSearchOn;

    private ImageButton searchButton;

    private boolean isShowSearchButton;

    public BrowseListHolder(Context context) {
        super(context);
    }

    public BrowseListHolder(Context context, IBrowseListViewListener customListViewListener,
            ILazyDataLoader lazyDataLoader, IImageProcessor imageProcessor, LazyListConfigurator mLazyListConfigurator,
            ICustomSlideButtonListener iCustomSlideButtonListener,
            CustomBrowseViewController.BrowseViewMode mBrowseViewMode) {
        super(context);
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseListHolder");
        this.browseListListener = customListViewListener;
        this.context = context;
        this.lazyDataLoader = lazyDataLoader;
        this.imageProcessor = imageProcessor;
        this.lazyListConfigurator = mLazyListConfigurator;
        this.browseViewMode = mBrowseViewMode;
        this.iCustomSlideButtonInterface = iCustomSlideButtonListener;
        // Only BROWSELIST_ADAPTER mode shows the search button; every other mode hides it below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isShowSearchButton = false;
        switch (mBrowseViewMode) {
            case FAVORITE_ADAPTER:
                // Favorites get the drag-sort layout, whose lazy_list view init() casts to
                // LazyDragSortListView.
                parentLayout = (RelativeLayout) inflater.inflate(R.layout.customlistview_layout_dragsortlistview,
                        this);
                break;

            case BROWSELIST_ADAPTER:
                parentLayout = (RelativeLayout) inflater.inflate(R.layout.customlistview_layout, this);
                isShowSearchButton = true;
                break;

            default:
                parentLayout = (RelativeLayout) inflater.inflate(R.layout.customlistview_layout, this);
                break;
        }

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseListHolder : browseViewMode " + mBrowseViewMode
                + " isShowSearchButton " + isShowSearchButton);

        /* set Custom header layout for list */
        headerImageView = (ImageView) parentLayout.findViewById(R.id.headerOfListView);

        // Header clicks are routed to onClick(), which tells the listener to go up a level.
        headerImageView.setOnClickListener(this);

        /* transparent overlay that swallows touches */
        ImageView transparentImageView;
        transparentImageView = (ImageView) parentLayout.findViewById(R.id.transparent);

        // onTouch() returns true, so this overlay consumes every touch while it is visible; the
        // animation helper shows it during split animations to block the list.
        transparentImageView.setOnTouchListener(this);

        /* set seprator header and bottom for list */
        shadowImageView = (ImageView) parentLayout.findViewById(R.id.shadowUppper);

        headerSepratorImageView = (ImageView) parentLayout.findViewById(R.id.shadeofListView);
        sepratorListBottom = (ImageView) parentLayout.findViewById(R.id.shadeofListViewBottom);

        searchButton = (ImageButton) parentLayout.findViewById(R.id.searchButton);

        // The inflated layout may not contain a search button, so it is only wired when found; the
        // click listener is set even when the button is hidden.
        if (searchButton != null) {
            if (!isShowSearchButton)
                searchButton.setVisibility(View.GONE);
            searchButton.setOnClickListener(this);
        }

    }

    /**
     * Must be called after the constructor and before the list, adapter or play-queue list are
     * read. levelCounter sets the list width, while listBackround is applied inside the posted
     * runnable, so both are final.
     */
    public void init(final Drawable listBackround, Drawable cellBackground, Drawable selectionImg, int levelPosition,
            final int levelCounter, LazyListData.LayoutType layoutType, boolean isNetradioSelected,
            boolean isSearchOn) {

        this.layoutType = layoutType;
        this.isSearchOn = isSearchOn;

        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "init");
        listLazyListData = new ArrayList<LazyListData>();
        // The image setting depends on the static current source: DLNA, net radio, BNR and Deezer
        // sources always load images, whatever the layout type.
        if ((BrowseListAdapter.currentSource instanceof DLNASource)
                || (BrowseListAdapter.currentSource instanceof NetRadioSource)
                || (BrowseListAdapter.currentSource instanceof BNRSource)
                || (BrowseListAdapter.currentSource instanceof DeezerSource)) {
            lazyListConfigurator.setImageConfigurator(true);
        } else {
            // With a null layoutType and another source, the configurator keeps whatever image
            // setting it already had.
            if (layoutType != null) {
                // Plain text layouts and unknown types turn image loading off; every layout type
                // that has an image or logo turns it on.
                switch (layoutType) {
                    case TEXT:
                        lazyListConfigurator.setImageConfigurator(false);
                        break;
                    case TEXT_SUBTEXT:
                        lazyListConfigurator.setImageConfigurator(false);
                        break;
                    case TEXT_IMAGE:
                        lazyListConfigurator.setImageConfigurator(true);
                        break;
                    case TEXT_IMAGE_SUBTEXT:
                        lazyListConfigurator.setImageConfigurator(true);
                        break;
                    case TEXT_IMAGE_SUBTEXT_MIXED_TEXT_SUBTEXT:
                        lazyListConfigurator.setImageConfigurator(true);
                        break;
                    case HEADER_CHILD:
                        lazyListConfigurator.setImageConfigurator(true);
                        break;
                    case DLNA_ALBUM:
                        lazyListConfigurator.setImageConfigurator(true);
                        break;
                    case DLNA_LOGO_TEXT:
                        lazyListConfigurator.setImageConfigurator(true);
                        break;
                    case NETRADIO_TEXT_IMAGE_SUBTEXT:
                        lazyListConfigurator.setImageConfigurator(true);
                        break;
                    default:
                        lazyListConfigurator.setImageConfigurator(false);
                        break;
                }
            }

        }

        /*
         * Initialize the list on specific layouts
         */
        switch (browseViewMode) {

            case FAVORITE_ADAPTER:
                // Every mode looks up the same lazy_list id; only the cast differs, and it matches
                // the layout the constructor inflated for that mode.
                lazyListView = (LazyDragSortListView) parentLayout.findViewById(R.id.lazy_list);
                break;

            case BROWSELIST_ADAPTER:
                lazyListView = (LazyListView) parentLayout.findViewById(R.id.lazy_list);
                break;

            case SETTINGS_ADAPTER:
                lazyListView = (LazyListView) parentLayout.findViewById(R.id.lazy_list);
                break;
            case TUNEIN_FOLDER_ADAPTER:
                lazyListView = (LazyListView) parentLayout.findViewById(R.id.lazy_list);
                break;
            default:
                lazyListView = (LazyListView) parentLayout.findViewById(R.id.lazy_list);
                break;
        }

        // If the layout has no lazy_list view, nothing else is set up: the adapter stays null and
        // so does the play-queue list.
        if (lazyListView != null) {

            lazyListView.setDividerHeight(0);

            /* Setup the listview size and background once it has been laid out */
            lazyListView.post(new Runnable() {

                @SuppressWarnings("deprecation")
                @Override
                public void run() {
                    int mlistViewWidth = lazyListView.getWidth();
                    int tempListWidth = 0;
                    // With a width of 0 the list keeps its size and no margin is computed, but the
                    // background below is still applied.
                    if (mlistViewWidth > 0) {
                        // Levels 0 and 1 are narrowed and levels 2 and above keep their full
                        // width. For a 1000 pixel list at level 0 on the first run,
                        // decressListWidth becomes 15, tempListWidth 985 and increasedMargin (1000
                        // - 985) / 2 = 7 with integer division. At level 2 the margin is 0.
                        if (levelCounter == 0) {
                            decressListWidth += MARGIN_LISTVIEW;
                            tempListWidth = lazyListView.getWidth() - decressListWidth;
                        } else if (levelCounter == 1) {
                            decressListWidth += MARGIN_LISTVIEW;
                            tempListWidth = lazyListView.getWidth() - decressListWidth;
                        } else if (levelCounter == 2) {
                            decressListWidth += MARGIN_LISTVIEW;
                            tempListWidth = lazyListView.getWidth();
                        } else {
                            decressListWidth += MARGIN_LISTVIEW;
                            tempListWidth = lazyListView.getWidth();
                        }

                        increasedMargin = (lazyListView.getWidth() - tempListWidth) / 2;

                        JLogger.debug(PACKAGE_NAME, "DIMENSION", "BrowseListHolder init : increasedMargin"
                                + increasedMargin);

                        // Keeps the current height and replaces only the width; the list is
                        // centred so that the width removed is split evenly on both sides.
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(tempListWidth,
                                lazyListView.getHeight());
                        param.addRule(RelativeLayout.CENTER_HORIZONTAL);

                        lazyListView.setLayoutParams(param);

                        /* set shadow to top of list */
                        paramShadow = new RelativeLayout.LayoutParams(tempListWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The top shadow takes the list's width and sits directly under the header
                        // separator.
                        paramShadow.addRule(RelativeLayout.BELOW, headerSepratorImageView.getId());
                        paramShadow.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        shadowImageView.setLayoutParams(paramShadow);

                        /* set shadow to bottom of list */
                        paramShadowBottom = new RelativeLayout.LayoutParams(tempListWidth,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The bottom separator takes the list's width and is pinned to the bottom
                        // of the holder.
                        paramShadowBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        paramShadowBottom.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        sepratorListBottom.setLayoutParams(paramShadowBottom);
                    }

                    // SDK_VERSION comes from Constants; setBackground() exists only from API 16,
                    // so older versions use the deprecated call.
                    if (SDK_VERSION < 16) {
                        lazyListView.setBackgroundDrawable(listBackround);
                    } else {
                        lazyListView.setBackground(listBackround);
                    }
                }
            });

            // Each mode builds a different adapter over the same listLazyListData. Favorites also
            // receive the application's favorite controller and keep their default selector; all
            // other modes use selectionImg as the selector.
            switch (browseViewMode) {

                case FAVORITE_ADAPTER:
                    /* set list Adapter to list */
                    browseListAdapter = new FavoriteListAdapter(context, listLazyListData, cellBackground, levelCounter,
                            layoutType, iCustomSlideButtonInterface, lazyListView, selectionImg, isNetradioSelected,
                            lazyListConfigurator, ((App11Application) context.getApplicationContext())
                                    .getFavoriteControllerInstance());
                    break;

                case SETTINGS_ADAPTER:
                    /* set list Adapter to list */
                    browseListAdapter = new SettingAdapter(context, listLazyListData, cellBackground, levelCounter,
                            layoutType, iCustomSlideButtonInterface, lazyListView, selectionImg, isNetradioSelected,
                            lazyListConfigurator);
                    lazyListView.setSelector(selectionImg);
                    break;
                case TUNEIN_FOLDER_ADAPTER:
                    browseListAdapter = new FavoriteFolderAdapter(context, listLazyListData, cellBackground,
                            levelCounter, layoutType, iCustomSlideButtonInterface, lazyListView, selectionImg,
                            isNetradioSelected, lazyListConfigurator);
                    lazyListView.setSelector(selectionImg);
                    break;

                // BROWSELIST_ADAPTER and any mode without a case of its own use BrowseListAdapter,
                // the only adapter that receives isSearchOn.
                default:
                    /* set list Adapter to list */
                    browseListAdapter = new BrowseListAdapter(context, listLazyListData, cellBackground, levelCounter,
                            layoutType, iCustomSlideButtonInterface, lazyListView, selectionImg, isNetradioSelected,
                            lazyListConfigurator, isSearchOn);
                    lazyListView.setSelector(selectionImg);
                    break;
            }

            // Runs before the posted runnable, so it only sets the background until the runnable
            // applies listBackround.
            lazyListView.setBackgroundResource(android.R.color.transparent);

            // The lazy loader is given the image view id and a second view id: the cell layout for
            // plain lists and the drag handle for drag-sort lists.
            if (lazyListView instanceof LazyListView) {
                ((LazyListView) lazyListView).init(lazyDataLoader, lazyListConfigurator, imageProcessor,
                        browseListAdapter, listLazyListData, R.id.list_image, R.id.cellLayout);
            } else if (lazyListView instanceof LazyDragSortListView) {
                ((LazyDragSortListView) lazyListView).init(lazyDataLoader, lazyListConfigurator, imageProcessor,
                        browseListAdapter, listLazyListData, R.id.list_image, R.id.dragHandle);
            }

            // The click handler shares the same data list as the adapter and the lazy list, so
            // rows added later through the adapter are the ones it sees.
            BrowseListViewItemClickHandler browseListViewItemClickHandler = new BrowseListViewItemClickHandler(
                    browseListListener, parentLayout, listLazyListData, selectionImg, cellBackground);
            lazyListView.setOnItemClickListener(browseListViewItemClickHandler);

            /* initialize Object to list of BrowseData */
            listPlayQueueObject = new ArrayList<BrowseData>();

        }
    }

    public ArrayAdapter<LazyListData> getBrowseListAdapter() {
        return browseListAdapter;

    }

    /**
     * Header clicks are ignored while isHeaderClicked is set, so repeated taps during a level
     * change reach the listener once.
     */
    @Override
    public void onClick(View v) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onClick");

        switch (v.getId()) {
            case R.id.headerOfListView:
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, " onHeaderViewClicked: BrowseListHolder");
                if (browseListListener != null && !isHeaderClicked) {
                    browseListListener.onHeaderClicked(this);
                    setHeaderDisable();
                }
                break;

            case R.id.searchButton:
                // Only reached when the search button exists, since it is the only view given this
                // id as a click listener.
                browseListListener.onSearchClicked();
                break;
            default:
                break;
        }

    }

    /**
     * Always consumes the touch, so views under the transparent overlay get no touch while it is
     * shown.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "onTouch");

        return true;
    }

    /**
     * Stored for the caller only; nothing in this class reads it.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setClickedListLata(LazyListData clickedListLata) {
        this.clickedListLata = clickedListLata;
    }

    public LazyListData getClickedListLata() {
        return clickedListLata;
    }

    public ListView getLazyListView() {
        return lazyListView;
    }

    public ILazyDataLoader getLazyDataLoader() {
        return lazyDataLoader;
    }

    public List<BrowseData> getListPlayQueueObject() {
        return listPlayQueueObject;
    }

    public void setListPlayQueueObject(List<BrowseData> listPlayQueueObject) {
        this.listPlayQueueObject = listPlayQueueObject;
    }

    public LazyListData.LayoutType getLayoutType() {
        return layoutType;
    }

    /**
     * Clickable state and the guard flag change together, so the view and onClick() agree on
     * whether the header is active.
     */
    private void setHeaderEnable() {
        headerImageView.setClickable(true);
        isHeaderClicked = false;
    }

    private void setHeaderDisable() {
        headerImageView.setClickable(false);
        isHeaderClicked = true;
    }

    /**
     * Callers must call this after a header callback before another header click or
     * getToParentLevel() call is reported.
     */
    public void setHeaderClickable() {
        setHeaderEnable();
    }

    /**
     * Returns the side margin increasedMargin, and gives
     * 0 until the posted layout runnable has run with a non-zero width.
     */
    public int getIncreasedMargin() {
        JLogger.debug(PACKAGE_NAME, "DIMENSION", "BrowseListHolder getIncreasedMargin "
                + increasedMargin);
        return increasedMargin;
    }

    /**
     * Goes up a level without a click, along the same guarded path as a header click, and disables
     * the header in the same way.
     */
    public void getToParentLevel() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, " getLevelUp: BrowseListHolder");
        if (browseListListener != null && !isHeaderClicked) {
            browseListListener.onHeaderClicked(this);
            setHeaderDisable();
        }

    }

    /**
     * Shows or hides the search button on request, whatever mode set its first visibility.
     */
    public void setSearchButtonVisibility(boolean isVisible) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BrowseListHolder :  setSearchButtonVisibility" + isVisible);

        if (isVisible) {
            searchButton.setVisibility(View.VISIBLE);

        } else {
            searchButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null until setLastBrowseInfo() has been called.
     */
    public BrowseInfo getLastBrowseInfo() {
        return browseInfo;
    }

    public void setLastBrowseInfo(BrowseInfo browseInfo) {
        this.browseInfo = browseInfo;
    }

    /**
     * A non-static inner class, so it is created through a holder instance; it records what was
     * last browsed, from which start index and how many items, and has no setters.
     */
    public class BrowseInfo {

        private BrowseData browsedData = null;
        private int startIndex = 0;
        /**
         * No default, so it is always the count passed to the constructor.
         */
        private int itemCount;

        public BrowseInfo(BrowseData browsedData, int startIndex, int itemCount) {
            this.browsedData = browsedData;
            this.startIndex = startIndex;
            this.itemCount = itemCount;
        }

        public BrowseData getLastBrowsedData() {
            return browsedData;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getItemCount() {
            return itemCount;
        }
    }

}
