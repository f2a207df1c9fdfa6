/*
 * Builds the rows of a browse ListView from a list of LazyListData entries, picking one of many
 * row layouts for each entry. getItemViewType turns each entry's ItemType into an integer code,
 * and getView passes that code to a per-layout builder. The builder either reuses the ViewHolder
 * tagged on a recycled row or inflates a new row, then fills in the title, the subtext or a
 * formatted duration, and the logo. Swipeable rows get a CustomButtonOnTouchListner stored in the
 * holder, and that listener calls back into this adapter for highlighting and for a single-owner
 * slide lock kept in masterPosition and allowSlide. Every inflated row is also kept in rowList, so
 * highlight resets and closeAllSlides can reach all rows at once, and a null entry in the last
 * position is shown as a spinning loading footer.
 */
package com.braranix.app11.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.customviewHelper.ICustomAdapterCallbackInterface;
import com.braranix.app11.customviewHelper.TouchSupressHelper;
import com.braranix.app11.customviews.CustomButtonOnTouchListner;
import com.braranix.app11.customviews.CustomButtonOnTouchListner.MODE;
import com.braranix.app11.customviews.ICustomSlideButtonListener;

import java.util.ArrayList;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.BNRSource;
import org.braranix.productcontroller.source.DeezerSource;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.Constants;
import org.braranix.utilities.ItemType;

/**
 * Row touch listeners receive this adapter as their callback object through
 * ICustomAdapterCallbackInterface, so they can ask it for slide permission and have it set or
 * clear highlights. The Constants interface supplies SDK_VERSION, which decides which
 * background-setting call is used.
 */
public class BrowseListAdapter extends ArrayAdapter<LazyListData> implements Constants, ICustomAdapterCallbackInterface {

	/**
	 * Only resetView passes TAG as the class label to the logger; every other log call in the
	 * class passes CLASS_NAME.
	 */
	private static final String TAG = "BrowseListAdapter";
	/**
	 * This is the same reference handed to the ArrayAdapter super constructor, so super.getCount()
	 * in getView counts this list. Every builder indexes it by position, and every row listener is
	 * given it through setListLazyListData.
	 */
	private final List<LazyListData> listLazyListData;
	/**
	 * PACKAGE_NAME and CLASS_NAME are passed as the first two arguments of each JLogger.debug
	 * call.
	 */
	private String PACKAGE_NAME = "com.braranix.app11.adapters";
	private String CLASS_NAME = "BrowseListAdapter";

	/**
	 * Receives slide events from the row listeners it is passed to, and onBrowseViewCellTouched
	 * from the grayed clickable rows. It may be null; the click handlers check for null before
	 * calling it.
	 */
	private ICustomSlideButtonListener iCustomSlideButtonInterface;
	private Context context;
	/**
	 * Passed to every CustomButtonOnTouchListner at construction and again on each setPosition
	 * call when a row is rebound.
	 */
	private ListView lazyListView;

	/**
	 * Both fields are overwritten each time getLoadingView builds a new footer, so they always
	 * refer to the most recently created footer's spinner and animation.
	 */
	private ProgressBar progressBar;
	private Animation animation;

	/**
	 * Every row inflated by a builder is appended here; the loading footer is not.
	 * resetAllViewSelector and closeAllSlides walk this list, so they reach rows even when the
	 * ListView has detached them.
	 */
	private ArrayList<View> rowList;

	/**
	 * -99 is the sentinel for "no row owns the slide lock". getSlidePermission stores the first
	 * requesting position here, and setSlidePermission(true, owner) resets it to -99.
	 */
	private int masterPosition = -99;
	/**
	 * True while the owning row may start a slide. getSlidePermission clears it when it grants
	 * permission, so at most one grant is outstanding until the owner releases it.
	 */
	private boolean allowSlide = true;
	/**
	 * cellBackground is the normal background of every row's cellLayout and of the loading footer;
	 * selectionImage is drawn only on the view given to setSelector.
	 */
	private Drawable cellBackground, selectionImage;
	/**
	 * Row type codes are returned by getItemViewType and switched on in getView. Each has the same
	 * name as an ItemType constant, and all must stay below the 25 returned by getViewTypeCount,
	 * because the ListView uses them as indexes into its per-type recycle pools.
	 */
	private static final int BROWSE_FIRST_LEVEL = 1;

	/**
	 * Drawable ids handed to the row listeners as the icons shown behind a swiped row. The heart
	 * and star minus icons go to rows that pass true as the final constructor flag, and the plus
	 * icons to rows that pass false.
	 */
	private static final int REMOVE_FROM_FAV_HEART_ICON = R.drawable.deezerheartminus;

	private static final int ADD_TO_FAV_HEART_ICON = R.drawable.deezerheartplus;
	private static final int REMOVE_FROM_FAV_STAR_ICON = R.drawable.deezerstarminus;
	private static final int ADD_TO_FAV_STAR_ICON = R.drawable.deezerstarplus;
	private static final int ADD_TO_PQ_ICON = R.drawable.addqueueicon;

	/**
	 * The padding code is also the fallback for an entry with no ItemType and for any ItemType the
	 * switch does not list.
	 */
	private static final int PADDING_VIEW = 9;
	private static final int HEADER_TEXT_SUBTEXT = 8;
	private static final int TEXT_SUBTEXT_IMAGE_GRAYED = 7;
	private static final int TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ = 6;
	private static final int TEXT_SUBTEXT_GRAYED = 5;
	private static final int TEXT_SUBTEXT_SWIPEABLE_ADD2PQ = 4;
	private static final int TEXT_NOT_SWIPEABLE = 3;
	private static final int TEXT_SWIPEABLE_ADD2PQ = 2;

	/**
	 * Codes 10 to 24 continue the 1 to 9 range above; code 0 is never returned by getItemViewType.
	 */
	private static final int TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADDHEART = 10;
	private static final int TEXT_SUBTEXT_IMAGE_NOT_SWIPEABLE = 11;
	private static final int HEADER_TEXT = 12;
	private static final int TEXT_IMAGE_SWIPEABLE_ADD2PQ = 13;
	private static final int TEXT_IMAGE_SWIPEABLE_STAR_MINUS = 14;
	private static final int TEXT_IMAGE_SWIPEABLE_STAR_PLUS = 15;
	private static final int TEXT_IMAGE_GRAYED_CLICKABLE = 16;
	private static final int TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_MINUS_ADD2PQ = 17;
	private static final int TEXT_SUBTEXT_SWIPEABLE_HEART_PLUS_ADD2PQ = 18;
	private static final int TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_PLUS_ADD2PQ = 19;
	private static final int TEXT_SUBTEXT_GRAYED_CLICKABLE = 20;
	private static final int TEXT_SUBTEXT_IMAGE_GRAYED_CLICKABLE = 21;
	private static final int TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_MINUS_ADD2PQ = 22;
	private static final int TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_PLUS_ADD2PQ = 23;
	private static final int SOURCE_LIST = 24;

	/**
	 * Both duration converters use these. The value 60 serves both as seconds per minute and as
	 * minutes per hour.
	 */
	private static final int ONE_SECONDS_IN_MILISECONDS = 1000;
	private static final int HOUR_IN_MINUTES = 60;
	/**
	 * Static, so every adapter instance shares it, and it is set outside this class.
	 * setSubtextForTextView reads it on each bind to decide whether a numeric subtext is in
	 * seconds or in milliseconds.
	 */
	public static ISource currentSource;
	/**
	 * Keeps the context, the data list, the normal and selected backgrounds, the list view and the
	 * slide callback for use by the builders. It starts rowList empty; the remaining parameters
	 * are not stored.
	 */
	public BrowseListAdapter(Context context, List<LazyListData> data, Drawable cellBgDrawable, final int level,
			LazyListData.LayoutType listLayoutSearch, ICustomSlideButtonListener iCustomSlideButtonInterface, ListView lazyListView,
			Drawable selectionImage, boolean isNetRadioSelected, LazyListConfigurator configurator, boolean isSearchOn) {

		// getView is fully overridden and never calls super.getView, so this built-in layout is
		// never inflated. It is passed only because the ArrayAdapter constructor requires a
		// resource id.
		super(context, android.R.layout.simple_list_item_1, data);
		this.context = context;
		this.listLazyListData = data;
		this.cellBackground = cellBgDrawable;

		this.lazyListView = lazyListView;
		this.iCustomSlideButtonInterface = iCustomSlideButtonInterface;
		this.selectionImage = selectionImage;
		rowList = new ArrayList<View>();
	}

	@Override
	public int getViewTypeCount() {
		return 25;
	}

	@Override
	public int getItemViewType(final int position) {
		ItemType itemType = null;
		if (listLazyListData.get(position) != null) {
			itemType = listLazyListData.get(position).getItemType();
			if (itemType == null) {
				// An entry that exists but carries no ItemType is drawn as a padding row, the same
				// as an unknown type.
				return PADDING_VIEW;
			} else {
				// The case labels are ItemType enum constants, written without their enum prefix
				// as Java requires in a switch on an enum. Each case returns the int constant with
				// the same name, so ItemType.SOURCE_LIST maps to 24.
				switch (itemType) {
				case BROWSE_FIRST_LEVEL:
					return BROWSE_FIRST_LEVEL;
				case TEXT_SWIPEABLE_ADD2PQ:

					return TEXT_SWIPEABLE_ADD2PQ;
				case TEXT_NOT_SWIPEABLE:
					return TEXT_NOT_SWIPEABLE;
				case TEXT_SUBTEXT_SWIPEABLE_ADD2PQ:
					return TEXT_SUBTEXT_SWIPEABLE_ADD2PQ;
				case TEXT_SUBTEXT_GRAYED:
					return TEXT_SUBTEXT_GRAYED;
				case TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ:
					return TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ;
				case TEXT_SUBTEXT_IMAGE_GRAYED:
					return TEXT_SUBTEXT_IMAGE_GRAYED;
				case HEADER_TEXT_SUBTEXT:
					return HEADER_TEXT_SUBTEXT;
				case PADDING_VIEW:
					return PADDING_VIEW;
				case TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADDHEART:
					return TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADDHEART;
				case TEXT_SUBTEXT_IMAGE_NOT_SWIPEABLE:
					return TEXT_SUBTEXT_IMAGE_NOT_SWIPEABLE;
				case HEADER_TEXT:
					return HEADER_TEXT;
				case TEXT_IMAGE_SWIPEABLE_ADD2PQ:
					return TEXT_IMAGE_SWIPEABLE_ADD2PQ;
				case TEXT_IMAGE_SWIPEABLE_STAR_MINUS:
					return TEXT_IMAGE_SWIPEABLE_STAR_MINUS;
				case TEXT_IMAGE_SWIPEABLE_STAR_PLUS:
					return TEXT_IMAGE_SWIPEABLE_STAR_PLUS;
				case TEXT_IMAGE_GRAYED_CLICKABLE:
					return TEXT_IMAGE_GRAYED_CLICKABLE;
				case TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_MINUS_ADD2PQ:
					return TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_MINUS_ADD2PQ;
				case TEXT_SUBTEXT_SWIPEABLE_HEART_PLUS_ADD2PQ:
					return TEXT_SUBTEXT_SWIPEABLE_HEART_PLUS_ADD2PQ;
				case TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_PLUS_ADD2PQ:
					return TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_PLUS_ADD2PQ;
				case TEXT_SUBTEXT_GRAYED_CLICKABLE:
					return TEXT_SUBTEXT_GRAYED_CLICKABLE;
				case TEXT_SUBTEXT_IMAGE_GRAYED_CLICKABLE:
					return TEXT_SUBTEXT_IMAGE_GRAYED_CLICKABLE;
				case TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_MINUS_ADD2PQ:
					return TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_MINUS_ADD2PQ;
				case TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_PLUS_ADD2PQ:
					return TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_PLUS_ADD2PQ;
				case SOURCE_LIST:
					return SOURCE_LIST;
				default:
					return PADDING_VIEW;
				}
			}
		} else {
			// A null entry is logged and reported as type 2. The ListView files the loading
			// footer, which getView returns for a trailing null, under this type too, so the
			// footer can come back as the convertView for a TEXT_SWIPEABLE_ADD2PQ row. That is why
			// every builder checks for the "Loading" tag before reusing a view.
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "NULLNULLNULL" + " position" + position + " data " + listLazyListData);
			return TEXT_SWIPEABLE_ADD2PQ;
		}
	}

	@Override
	public View getView(final int position, View rowView, final ViewGroup parent) {
		// Returns null for a missing list or a position outside it. For example, position 10 on a
		// list of size 10 stops here before any get call.
		if (listLazyListData == null || position >= listLazyListData.size() || position < 0) {
			return null;
		}
		final View retView;
		// Only a null entry in the last slot becomes the footer. With 21 entries where index 20 is
		// null, index 20 shows the spinner. The "Loading" string tag marks the footer so the
		// builders refuse to treat it as a ViewHolder row.
		if ((position == super.getCount() - 1) && listLazyListData.get(position) == null) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getView position : " + position);
			retView = getLoadingView(parent);
			retView.setTag("Loading");
		} else if (listLazyListData.get(position) != null) {

			// Computed once and dispatched to the builder for that layout. Each builder receives
			// the recycled rowView, which may be null, and returns the row to show.
			final int itemType = getItemViewType(position);
			switch (itemType) {
			case BROWSE_FIRST_LEVEL:
				retView = getViewForTypeBROWSE_FIRST(position, rowView);
				break;
			case TEXT_SWIPEABLE_ADD2PQ:
				retView = getViewForTypeTEXT_SWIPEABLE_ADD2PQ(position, rowView);
				break;
			case TEXT_NOT_SWIPEABLE:
				retView = getViewForTypeTEXT_NOT_SWIPEABLE(position, rowView);
				break;
			case TEXT_SUBTEXT_SWIPEABLE_ADD2PQ:
				retView = getViewForTypeTEXT_SUBTEXT_SWIPEABLE_ADD2PQ(position, rowView);
				break;
			case TEXT_SUBTEXT_GRAYED:
				retView = getViewForTypeTEXT_SUBTEXT_GRAYED(position, rowView);
				break;
			case TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ:
				retView = getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ(position, rowView);
				break;
			case TEXT_SUBTEXT_IMAGE_GRAYED:
				retView = getViewForTypeTEXT_SUBTEXT_IMAGE_GRAYED(position, rowView);
				break;
			case HEADER_TEXT_SUBTEXT:
				retView = getViewForTypeHEADER_TEXT_SUBTEXT(position, rowView);
				break;
			case PADDING_VIEW:
				retView = getViewForTypePADDING_VIEW(position, rowView);
				break;
			case TEXT_SUBTEXT_IMAGE_SWIPEABLE_ADDHEART:
				retView = getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_ADDHEART(position, rowView);
				break;

			case TEXT_SUBTEXT_IMAGE_NOT_SWIPEABLE:
				retView = getViewForTypeTEXT_SUBTEXT_IMAGE_NOT_SWIPEABLE(position, rowView);
				break;
			case HEADER_TEXT:
				retView = getViewForTypeHEADER_TEXT(position, rowView);
				break;
			case TEXT_IMAGE_SWIPEABLE_ADD2PQ:
				retView = getViewForTypeTEXT_IMAGE_SWIPEABLE_ADD2PQ(position, rowView);
				break;
			case TEXT_IMAGE_SWIPEABLE_STAR_MINUS:
				retView = getViewForTypeTEXT_IMAGE_SWIPEABLE_STAR_MINUS(position, rowView);
				break;
			case TEXT_IMAGE_SWIPEABLE_STAR_PLUS:
				retView = getViewForTypeTEXT_IMAGE_SWIPEABLE_STAR_PLUS(position, rowView);
				break;
			case TEXT_IMAGE_GRAYED_CLICKABLE:
				retView = getViewForTypeTEXT_IMAGE_GRAYED_CLICKABLE(position, rowView);
				break;
			case TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_MINUS_ADD2PQ:
				retView = getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_MINUS_ADD2PQ(position, rowView);
				break;
			case TEXT_SUBTEXT_SWIPEABLE_HEART_PLUS_ADD2PQ:
				retView = getViewForTypeTEXT_SUBTEXT_SWIPEABLE_HEART_PLUS_ADD2PQ(position, rowView);
				break;
			case TEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_PLUS_ADD2PQ:
				retView = getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_PLUS_ADD2PQ(position, rowView);
				break;
			case TEXT_SUBTEXT_GRAYED_CLICKABLE:
				retView = getViewForTypeTEXT_SUBTEXT_GRAYED_CLICKABLE(position, rowView);
				break;
			case TEXT_SUBTEXT_IMAGE_GRAYED_CLICKABLE:
				retView = getViewForTypeTEXT_SUBTEXT_IMAGE_GRAYED_CLICKABLE(position, rowView);
				break;
			case TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_MINUS_ADD2PQ:
				retView = getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_MINUS_ADD2PQ(position, rowView);
				break;
			case TEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_PLUS_ADD2PQ:
				retView = getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_PLUS_ADD2PQ(position, rowView);
				break;
			case SOURCE_LIST:
				retView = getViewForTypeSOURCE_LIST(position, rowView);
				break;
			default:
				retView = getViewForTypePADDING_VIEW(position, rowView);
				break;
			}

		} else {
			// A null entry that is not in the last position gets no row at all.
			retView = null;
		}
		return retView;
	}
	/**
	 * Builds a source-list row with a source image and a title. The reuse test recurs in every
	 * builder: a recycled view is reused only when it exists and is not the loading footer, and
	 * its tag is then cast to ViewHolder. Any other case inflates the layout, caches its child
	 * views in a new holder, tags the row and records it in rowList.
	 */
	private View getViewForTypeSOURCE_LIST(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_source_list, null, false);
			viewHolder.imageBrowsableSource = (ImageView) rowView.findViewById(R.id.browsableSource);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);
			rowList.add(rowView);
		}
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		// Storing the position as the title view's id is what lets the grayed clickable rows'
		// click handlers find their current entry later. Every builder rewrites it on each bind.
		viewHolder.textViewItemTitle.setId(position);
		return rowView;

	}

	/**
	 * Builds a first-level browse row that shows only the title. Unlike the swipeable and grayed
	 * rows, this builder sets no background, creates no touch listener and does not call
	 * resetAllViewSelector.
	 */
	private View getViewForTypeBROWSE_FIRST(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_level_one, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);
			rowList.add(rowView);
		}
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		return rowView;
	}

	/**
	 * Builds a filler row whose holder stays empty, so nothing is bound and the position is not
	 * used. The touch listener on the row's root returns true, which consumes every touch, so
	 * tapping the filler never selects or slides anything.
	 */
	private View getViewForTypePADDING_VIEW(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_padding_view, null, false);
			rowView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			rowView.setTag(viewHolder);
			rowList.add(rowView);
		}
		return rowView;
	}

	/**
	 * Builds a swipeable title-only row whose slide reveals the add-to-queue icon. This is the
	 * pattern for every swipeable builder: a new row gets its holder tagged first and then a
	 * listener built around the row with this adapter as callback. The holder keeps that listener,
	 * so onItemDeleted and closeAllSlides can reach it through the row's tag.
	 */
	private View getViewForTypeTEXT_SWIPEABLE_ADD2PQ(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();
			// A recycled row whose holder has no listener gets one here. Because the listener is
			// then non-null, the following block rebinds it straight away.
			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, context, true);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				// A recycled row's listener was built for an earlier position. setPosition points
				// it at the current position and row, so a swipe acts on the entry now shown
				// rather than the one first bound.
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			// The normal background is set at inflation. resetAllViewSelector, called on every
			// bind, reapplies it to the cellLayout of every tracked row.
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			((View) rowView).setTag(viewHolder);
			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, context, true);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}
		// Runs on each bind, so binding any row, for example while scrolling, clears a highlight
		// left by setSelector on any row.
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		return rowView;
		
	}

	/**
	 * Builds a title-only row with no slide listener, using the no-slide layout. Touches on it are
	 * left to the layout and the ListView.
	 */
	private View getViewForTypeTEXT_NOT_SWIPEABLE(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_no_slide, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			((View) rowView).setTag(viewHolder);

			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		return rowView;
	}

	/**
	 * Builds a swipeable title and subtext row with the add-to-queue icon. Its listener handling
	 * is the same as the title-only swipeable row, and the subtext rules below are shared by every
	 * subtext builder.
	 */
	private View getViewForTypeTEXT_SUBTEXT_SWIPEABLE_ADD2PQ(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();
			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, context, true);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);

			rowView.setTag(viewHolder);

			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, context, true);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		// A directory's subtext is shown as given. For any other entry the subtext goes to
		// setSubtextForTextView, which reads it as a duration and falls back to plain text when it
		// is not a number.
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		// The subtext view also gets the position as its id, the same as the title view.
		viewHolder.textViewSubText.setId(position);
		
		return rowView;
	}

	/**
	 * Builds a grayed title and subtext row. Its cellLayout listener returns true for every event,
	 * so touches are consumed there and the row shows no click, press or selection.
	 */
	private View getViewForTypeTEXT_SUBTEXT_GRAYED(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_gray, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.grayGridImageView = (RelativeLayout) rowView.findViewById(R.id.grayGridImageView);
			viewHolder.cellLayout.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);
			rowList.add(rowView);
		}
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);
		return rowView;
	}

	/**
	 * Builds a swipeable add-to-queue row with title, subtext and logo. It adds the list_image
	 * view, filled from the entry's getLogo bitmap on every bind.
	 */
	private View getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_ADD2PQ(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();
			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, context, true);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_image, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);

			rowView.setTag(viewHolder);

			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, context, true);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;

			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);

		// Setting the logo on every bind replaces any bitmap left from the entry the recycled row
		// showed before.
		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds the grayed variant with a logo. Like the plain grayed row, its cellLayout consumes
	 * all touches by returning true from onTouch.
	 */
	private View getViewForTypeTEXT_SUBTEXT_IMAGE_GRAYED(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_image_gray, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.grayGridImageView = (RelativeLayout) rowView.findViewById(R.id.grayGridImageView);
			viewHolder.cellLayout.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);
			rowList.add(rowView);
		}
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);

		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds a header row with a title and a count line. It looks up the header-specific ids
	 * textHeader, subtextHeader and cellLayoutHeader and sets no background of its own.
	 */
	private View getViewForTypeHEADER_TEXT_SUBTEXT(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.header_text_subtext, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.textHeader);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtextHeader);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayoutHeader);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);
			rowList.add(rowView);
		}
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		// getString with an argument formats the COUNT_COLLECTION resource with the entry's
		// integer count. An entry whose getIntCount is 12 shows that resource's text with 12
		// filled in.
		viewHolder.textViewSubText.setText(context.getResources().getString(org.braranix.dlna.R.string.COUNT_COLLECTION, listLazyListData.get(position).getIntCount()));
		viewHolder.textViewSubText.setId(position);
		return rowView;
	}

	/**
	 * Builds a title-only header row using the header layout's ids. Like the other header builder,
	 * it attaches no listener and sets no background.
	 */
	private View getViewForTypeHEADER_TEXT(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.header_text, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.textHeader);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayoutHeader);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);

			rowList.add(rowView);
		}
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		return rowView;
	}

	/**
	 * Builds a title, subtext and logo row from the no-slide layout. It has no listener, so the
	 * row cannot be swiped.
	 */
	private View getViewForTypeTEXT_SUBTEXT_IMAGE_NOT_SWIPEABLE(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_image_no_slide, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);
			rowList.add(rowView);
		}
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);

		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds a swipeable title, subtext and logo row whose single icon is the add-heart drawable
	 * instead of the add-to-queue one. The rest matches the add-to-queue image row.
	 */
	private View getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_ADDHEART(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();

			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_FAV_HEART_ICON, context, true);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_image, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			((View) rowView).setTag(viewHolder);

			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_FAV_HEART_ICON, context, true);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);
		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds a swipeable title and logo row with no subtext, using the text-image layout and the
	 * add-to-queue icon.
	 */
	private View getViewForTypeTEXT_IMAGE_SWIPEABLE_ADD2PQ(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();

			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, context, true);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}

			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_image, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			((View) rowView).setTag(viewHolder);

			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, context, true);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;

			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds a swipeable row that uses the longer listener constructor. It passes two drawable
	 * ids, add-to-queue then add-star, and false as the last argument; the star-minus variant
	 * passes the remove-star id and true.
	 */
	private View getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_PLUS_ADD2PQ(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();

			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, ADD_TO_FAV_STAR_ICON, context, true, false);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_image, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			((View) rowView).setTag(viewHolder);

			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, ADD_TO_FAV_STAR_ICON, context, true, false);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);

		// Duration formatting here depends on currentSource at bind time, so rows bound after the
		// source changes may show the same raw value converted in a different unit.
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);

		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds the remove-star counterpart of the star-plus row: same layout and binding, but
	 * REMOVE_FROM_FAV_STAR_ICON and true as the final constructor argument.
	 */
	private View getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_STAR_MINUS_ADD2PQ(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();

			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, REMOVE_FROM_FAV_STAR_ICON, context, true, true);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_image, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			((View) rowView).setTag(viewHolder);

			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, REMOVE_FROM_FAV_STAR_ICON, context, true, true);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);

		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds a grayed row that still reacts to taps. Its onTouch returns false, so the touch is
	 * not consumed and the click listener below receives the tap, unlike the plain grayed rows,
	 * which return true.
	 */
	private View getViewForTypeTEXT_SUBTEXT_IMAGE_GRAYED_CLICKABLE(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_image_gray, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.grayGridImageView = (RelativeLayout) rowView.findViewById(R.id.grayGridImageView);
			viewHolder.cellLayout.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			// The captured TextView stays with this row across recycles. Because each bind
			// rewrites its id, reading the id at click time gives the position currently shown,
			// not the position at inflation.
			final TextView titleView = viewHolder.textViewItemTitle;
			viewHolder.cellLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (iCustomSlideButtonInterface != null) {

						// The position is read from the title's id, which is set to the row
						// position on every bind.
						Object object = ((LazyListData) listLazyListData.get(titleView.getId())).getWrappedObject();
						// Only entries that wrap a BrowseData report anything. Its error message
						// is passed on with true; other wrapped objects make a tap do nothing.
						if (object instanceof BrowseData) {

							iCustomSlideButtonInterface.onBrowseViewCellTouched(((BrowseData) object).getErrorMessage(), true);
						}
					}
				}
			});
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);
			rowList.add(rowView);
		}
		// Binding is the same as the grayed image row. The click handler needs no update here,
		// because it reads the position from the title id set just below.
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);

		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds the grayed, tap-reporting row without a logo. Its touch and click setup mirrors the
	 * image variant: onTouch returns false and the click is sent to onBrowseViewCellTouched.
	 */
	private View getViewForTypeTEXT_SUBTEXT_GRAYED_CLICKABLE(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_gray, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.grayGridImageView = (RelativeLayout) rowView.findViewById(R.id.grayGridImageView);
			viewHolder.cellLayout.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			final TextView titleView = viewHolder.textViewItemTitle;
			viewHolder.cellLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (iCustomSlideButtonInterface != null) {

						// The lookup uses the title id as it is at the moment of the tap, so the
						// reported message belongs to whatever entry the row last showed.
						Object object = ((LazyListData) listLazyListData.get(titleView.getId())).getWrappedObject();
						if (object instanceof BrowseData) {

							iCustomSlideButtonInterface.onBrowseViewCellTouched(((BrowseData) object).getErrorMessage(), true);
						}
					}
				}
			});
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);
			rowList.add(rowView);
		}
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);
		return rowView;
	}

	/**
	 * Builds a swipeable row with a logo whose listener carries the add-to-queue and add-heart
	 * drawables, with false as the final flag.
	 */
	private View getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_PLUS_ADD2PQ(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();

			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, ADD_TO_FAV_HEART_ICON, context, true, false);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_image, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);

			((View) rowView).setTag(viewHolder);
			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, ADD_TO_FAV_HEART_ICON, context, true, false);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);

		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);

		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds a swipeable title and subtext row with add-to-queue and add-heart icons. It uses the
	 * text-subtext layout, so no logo view is looked up or bound, although the listener arguments
	 * match the image variant.
	 */
	private View getViewForTypeTEXT_SUBTEXT_SWIPEABLE_HEART_PLUS_ADD2PQ(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();

			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, ADD_TO_FAV_HEART_ICON, context, true, false);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);

			((View) rowView).setTag(viewHolder);
			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, ADD_TO_FAV_HEART_ICON, context, true, false);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);

		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);
		return rowView;
	}

	/**
	 * Builds the remove-heart counterpart of the heart-plus image row. It passes
	 * REMOVE_FROM_FAV_HEART_ICON as the second drawable and true as the final constructor
	 * argument.
	 */
	private View getViewForTypeTEXT_SUBTEXT_IMAGE_SWIPEABLE_HEART_MINUS_ADD2PQ(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();

			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, REMOVE_FROM_FAV_HEART_ICON, context, true, true);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_subtext_image, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.textViewSubText = (TextView) rowView.findViewById(R.id.subtext);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			((View) rowView).setTag(viewHolder);

			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_PQ_ICON, REMOVE_FROM_FAV_HEART_ICON, context, true, true);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);
		if ((listLazyListData.get(position)).isDirectory()) {
			viewHolder.textViewSubText.setText((listLazyListData.get(position)).getSubtext());
		} else {
			setSubtextForTextView(listLazyListData.get(position), viewHolder);
		}
		viewHolder.textViewSubText.setId(position);

		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds a grayed, tap-reporting row with title and logo but no subtext. The holder is tagged
	 * before the listeners are attached; this order does not matter, because the tag is read only
	 * on later getView calls.
	 */
	private View getViewForTypeTEXT_IMAGE_GRAYED_CLICKABLE(final int position, View rowView) {
		ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) rowView.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_image_gray, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);
			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			rowView.setTag(viewHolder);
			viewHolder.grayGridImageView = (RelativeLayout) rowView.findViewById(R.id.grayGridImageView);
			viewHolder.cellLayout.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			final TextView titleView = viewHolder.textViewItemTitle;
			viewHolder.cellLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (iCustomSlideButtonInterface != null) {

						// An entry wrapping BrowseData triggers onBrowseViewCellTouched with its
						// error message. A tap on any other entry, or with no callback set, does
						// nothing.
						Object object = ((LazyListData) listLazyListData.get(titleView.getId())).getWrappedObject();
						if (object instanceof BrowseData) {

							iCustomSlideButtonInterface.onBrowseViewCellTouched(((BrowseData) object).getErrorMessage(), true);
						}
					}
				}
			});
			rowList.add(rowView);
		}
		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());		
		viewHolder.textViewItemTitle.setId(position);		
		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds a swipeable title and logo row with the add-star icon. -1 goes in the second drawable
	 * slot of the two-icon constructor, and false is passed as the final argument.
	 */
	private View getViewForTypeTEXT_IMAGE_SWIPEABLE_STAR_PLUS(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();
			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, ADD_TO_FAV_STAR_ICON, -1, context, true, false);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_image, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);

			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			((View) rowView).setTag(viewHolder);

			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, ADD_TO_FAV_STAR_ICON, -1, context, true, false);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);

		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Builds the remove-star title and logo row. It passes REMOVE_FROM_FAV_STAR_ICON with -1 as
	 * the second drawable and true as the final argument.
	 */
	private View getViewForTypeTEXT_IMAGE_SWIPEABLE_STAR_MINUS(final int position, View rowView) {
		final ViewHolder viewHolder;
		if (rowView != null && !(rowView.getTag().equals("Loading"))) {
			viewHolder = (ViewHolder) ((View) rowView).getTag();

			if (viewHolder.listener == null) {
				final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
						R.id.cellLayout, false, lazyListView, REMOVE_FROM_FAV_STAR_ICON, -1, context, true, true);
				cbListener.setListLazyListData(listLazyListData);
				viewHolder.listener = cbListener;
			}
			if (viewHolder.listener != null) {
				viewHolder.listener.setPosition(position, rowView, lazyListView, false);
				viewHolder.listener.setListLazyListData(listLazyListData);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.browse_list_row_text_image, null, false);
			viewHolder.textViewItemTitle = (TextView) rowView.findViewById(R.id.text);
			viewHolder.imageViewLogoImage = (ImageView) rowView.findViewById(R.id.list_image);
			viewHolder.cellLayout = (RelativeLayout) rowView.findViewById(R.id.cellLayout);
			setDrawableToView(viewHolder.cellLayout, cellBackground);

			viewHolder.divider = (ImageView) rowView.findViewById(R.id.listCellDivide);
			((View) rowView).setTag(viewHolder);

			final CustomButtonOnTouchListner cbListener = new CustomButtonOnTouchListner((View) rowView, MODE.ADD, position, this, iCustomSlideButtonInterface,
					R.id.cellLayout, false, lazyListView, REMOVE_FROM_FAV_STAR_ICON, -1, context, true, true);
			cbListener.setListLazyListData(listLazyListData);
			viewHolder.listener = cbListener;
			rowList.add(rowView);
		}

		resetAllViewSelector();
		viewHolder.textViewItemTitle.setText(listLazyListData.get(position).getText());
		viewHolder.textViewItemTitle.setId(position);		
		setBitmapToImageView(viewHolder.imageViewLogoImage, ((LazyListData) listLazyListData.get(position)).getLogo());
		return rowView;
	}

	/**
	 * Inflates a new footer on every call and never reuses one. Passing parent with attachToRoot
	 * false gives the footer layout params from the list without adding it. The NewApi lint
	 * suppression covers setBackground, which is reached only when SDK_VERSION is at least 16.
	 */
	@SuppressLint("NewApi")
	private View getLoadingView(final ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View ret = inflater.inflate(R.layout.footer, parent, false);
		progressBar = (ProgressBar) ret.findViewById(R.id.foterProgressBar);
		animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
		// TouchSupressHelper is set as the footer's touch listener.
		ret.setOnTouchListener(new TouchSupressHelper());
		if (SDK_VERSION < 16) {
			ret.setBackgroundDrawable(cellBackground);
		} else {
			ret.setBackground(cellBackground);
		}
		// The rotation starts only when both the progress bar and the loaded animation are
		// non-null; otherwise the footer is shown without the spin.
		if (!(progressBar == null) && !(animation == null)) {
			progressBar.startAnimation(animation);
		}
		return ret;
	}

	/**
	 * Treats the entry's subtext as a duration and writes the formatted text to whichever subtext
	 * view the holder has. When the subtext is null, nothing is written.
	 */
	private void setSubtextForTextView(LazyListData listViewData, ViewHolder viewHolder) {
		String durationStr = listViewData.getSubtext();
		if (durationStr != null) {
			try {
				String duration;
				// BNRSource and DeezerSource subtexts are read as seconds, and every other
				// source's as milliseconds. For example, "215" shows as "3:35" under a Deezer
				// source but as "0:00" under another source, since 215 ms is less than one second.
				if (currentSource instanceof BNRSource || currentSource instanceof DeezerSource) {
					duration = convertSecToMin(Integer.parseInt(durationStr));
				} else {
					duration = convertMilliSecToMin(Integer.parseInt(durationStr));
				}
				// textViewSubText is preferred; searchResult_Subtitle is used only when the holder
				// has no subtext view.
				if (viewHolder.textViewSubText != null) {
					viewHolder.textViewSubText.setText(duration);
				} else if (viewHolder.searchResult_Subtitle != null) {
					viewHolder.searchResult_Subtitle.setText(duration);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, "setSubtextForTextView : NumberFormatException");
				if (viewHolder.textViewSubText != null) {
					if (listViewData.getSubSubText() != null && listViewData.getSubtext() != null)
						viewHolder.textViewSubText.setText(listViewData.getSubSubText() + " - " + listViewData.getSubtext());
					else if (listViewData.getSubSubText() != null && listViewData.getSubtext() == null) {
						viewHolder.textViewSubText.setText(listViewData.getSubSubText());
					} else if (listViewData.getSubSubText() == null && listViewData.getSubtext() != null) {
						viewHolder.textViewSubText.setText(listViewData.getSubtext());
					} else {
						viewHolder.textViewSubText.setText("");
					}
				} else if (viewHolder.searchResult_Subtitle != null) {
					// For a holder with only the search subtitle view, the raw unparsed subtext is
					// shown.
					viewHolder.searchResult_Subtitle.setText(durationStr);
				}
			}

		}
	}

	/**
	 * Formats whole seconds as minutes:seconds with minutes wrapping at 60. For example, 215 gives
	 * "3:35", 7 gives "0:07", and 3725 gives 62 minutes modulo 60, that is "2:05", so hours are
	 * not shown.
	 */
	private String convertSecToMin(int seconds) {

		int sec = seconds % 60;
		int min = (seconds / 60) % HOUR_IN_MINUTES;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "duration " + seconds + " = " + min + " : " + sec);
		// Seconds below 10 get a leading zero, so 0 seconds gives "0:00"; minutes are never
		// padded.
		if (sec < 10) {
			if (min == 0 && sec == 0) {
				return min + ":" + "0" + sec;
			}
			return min + ":" + "0" + sec;
		} else {
			return min + ":" + sec;
		}

	}

	/**
	 * Skips layouts that have no logo view. The bitmap itself is set as given, including null.
	 */
	private void setBitmapToImageView(ImageView imageViewLogoImage, Bitmap image) {
		if (imageViewLogoImage != null) {
			imageViewLogoImage.setImageBitmap(image);
		}
	}

	/**
	 * Converts milliseconds with integer division, so partial seconds are dropped. For example,
	 * 65000 gives 1 minute and 5 seconds, "1:05"; 1999 gives "0:01"; and 3,600,000, one hour,
	 * wraps to "0:00".
	 */
	private String convertMilliSecToMin(int milis) {
		int sec = (milis / ONE_SECONDS_IN_MILISECONDS) % HOUR_IN_MINUTES;
		int min = (milis / (ONE_SECONDS_IN_MILISECONDS * HOUR_IN_MINUTES)) % HOUR_IN_MINUTES;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "duration " + min + " : " + sec);
		// Same padding as the seconds converter: a leading zero for seconds below 10, none for
		// minutes.
		if (sec < 10) {
			if (min == 0 && sec == 0) {
				return min + ":" + "0" + sec;
			}
			return min + ":" + "0" + sec;
		} else {
			return min + ":" + sec;
		}
	}

	/**
	 * One holder class serves every layout. Each builder fills only the fields its layout has, and
	 * the rest stay null, which is why setSubtextForTextView checks textViewSubText and
	 * searchResult_Subtitle for null.
	 */
	static class ViewHolder {

		TextView textViewSubText;
		TextView textViewItemTitle;
		ImageView imageViewLogoImage;
		ImageView imageBrowsableSource;
		ImageView divider, headerShadow;
		TextView searchResult_Title;
		TextView searchResult_Subtitle;
		TextView searchResult_Count;
		ImageView searchResultImagelogo;
		RelativeLayout cellLayout, grayGridImageView;
		ImageView favoriteImageView;
		RelativeLayout cellLayoutHeader;
		TextView textViewHeader;
		/**
		 * Set only by the swipeable builders. onItemDeleted and closeAllSlides reach a row's slide
		 * state through this field.
		 */
		CustomButtonOnTouchListner listener;
		TextView sectionHeaderTextView;
		RelativeLayout sectionHeaderView;
		LinearLayout slideLayout;
		RelativeLayout sectionHeaderChildView;
	}

	/**
	 * Requires wrappedView to be a row tagged with a ViewHolder whose listener is set, that is, a
	 * row from one of the swipeable builders. The deletion is passed to that row's own listener.
	 */
	public void onItemDeleted(int position, View wrappedView) {
		ViewHolder viewHolder = (ViewHolder) wrappedView.getTag();
		viewHolder.listener.onItemDeleted(position, wrappedView);
	}

	/**
	 * JELLY_BEAN is API level 16, where setBackground first appears; earlier levels use the older
	 * setBackgroundDrawable.
	 */
	private void setDrawableToView(View view, final Drawable drawable) {
		if (Constants.SDK_VERSION < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackgroundDrawable(drawable);
		} else {
			view.setBackground(drawable);
		}
	}

	@Override
	public void setSelector(View targetView) {
		resetAllViewSelector();

		setDrawableToView(targetView, selectionImage);
	}

	@Override
	public void setSelectorforPosition(int curPostion) {

	}

	@Override
	public void setclickPermission(boolean enable) {

	}

	@Override
	public void toggleDragHandleState() {

	}

	@Override
	public void resetAllViewSelector() {
		for (int commandId = 0; commandId < rowList.size(); commandId++) {
			View cellViewContainer = (View) rowList.get(commandId);
			if (cellViewContainer != null) {
				View childView = cellViewContainer.findViewById(R.id.cellLayout);
				childView = cellViewContainer.findViewById(R.id.cellLayout);
				if (childView != null) {
					setDrawableToView(childView, cellBackground);
				}
			}
		}
	}

	@Override
	public void resetView(View targetView) {
		// Restores only the given view's background; other rows keep their current drawable.
		JLogger.debug(PACKAGE_NAME, TAG, "resetView");
		setDrawableToView(targetView, cellBackground);
	}

	@Override
	public boolean getSlidePermission(int position) {
		boolean allow_Slide = false;

		if (masterPosition == -99) {
			masterPosition = position;

		}
		if (allowSlide && masterPosition == position) {
			allowSlide = false;
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PERMISSION GIVEN:" + position);
			allow_Slide = true;
		} else {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PERMISSION CANCEL:" + position);
		}
		return allow_Slide;
	}

	@Override
	public void setSlidePermission(boolean allowSlide, int position) {
		if (masterPosition == position) {
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "PERMISSION SET:" + allowSlide + " " + position);
			if (allowSlide) {
				masterPosition = -99;
			}
			this.allowSlide = allowSlide;
		}
	}

	/**
	 * Returns the live list the adapter renders, not a copy, so changes made through it show up on
	 * the next getView.
	 */
	public List<LazyListData> getListLazyListData() {
		return listLazyListData;
	}

	@Override
	public void closeAllSlides(int position) {
		for (int commandId = 0; commandId < rowList.size(); commandId++) {
			View cellViewContainer = (View) rowList.get(commandId);
			if (cellViewContainer != null) {
				ViewHolder viewHolder = (ViewHolder) cellViewContainer.getTag();
				if (viewHolder != null && viewHolder.listener != null) {
					viewHolder.listener.resetSlides();
				}
			}
		}

	}

	@Override
	public void notifyDataChanged() {

		
	}
}
