/*
 * Binds a list of LazyListData items to ListView rows, showing either a net-radio header, a folder
 * row or a station row with subtext and logo. If the last item is null, that position gets a
 * loading footer with a spinning progress bar. getView inflates each row once and stores its views
 * in a ViewHolder. It also attaches a touch listener to the row, and that listener turns short
 * taps into ListView item clicks. The adapter and its listeners share selectionPosition and
 * rowList, so only the tapped row keeps the selection background.
 */
package com.braranix.app11.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.braranix.app11.customviewHelper.TouchSupressHelper;
import com.braranix.app11.customviews.ICustomSlideButtonListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.cytarex.logmanager.JLogger;
import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.productcontroller.product.BrowseData;
import org.braranix.productcontroller.source.ISource;
import org.braranix.utilities.Constants;

public class FavoriteFolderAdapter extends ArrayAdapter<LazyListData> implements Constants
{
	/**
	 * Used only as the tag arguments to JLogger.debug.
	 */
	private String PACKAGE_NAME = "com.braranix.app11.adapters";
	private String CLASS_NAME = "FavoriteListAdapter";

	// variable for the selection
	private int selectionPosition = 0;

	/** The context. */
	private Context context;

	/** The list lazy list data. */
	private List<LazyListData> listLazyListData;

	private Drawable cellBackground;

	private ListView lazyListView;

	private Drawable selectionImage;

	/**
	 * Grows by one each time getView inflates a new row and is never trimmed, so resetAllViews
	 * reaches rows that are scrolled off screen too.
	 */
	private ArrayList<View> rowList;

	private ProgressBar progressBar;

	/** The animation. */
	private Animation animation;
	
	public static ISource currentSource;

	/**
	 * Instantiates a new favorite folder adapter.
	 * 
	 * @param context
	 *            the context
	 * @param listLazyListData
	 *            the list lazy list data
	 * @param lazyListView
	 * @param levelCounter
	 * @param iCustomSlideButtonInterface
	 */
	public FavoriteFolderAdapter(Context context, List<LazyListData> listLazyListData,
			Drawable cellBackground, int levelCounter, LazyListData.LayoutType layoutType,
			ICustomSlideButtonListener iCustomSlideButtonInterface, ListView lazyListView,
			Drawable selectionImage, boolean isNetRadioSelected,
			LazyListConfigurator lazyListConfigurator)
	{
		super(context, android.R.layout.simple_list_item_1, listLazyListData);
		this.context = context;
		this.listLazyListData = listLazyListData;
		this.cellBackground = cellBackground;
		this.lazyListView = lazyListView;
		this.selectionImage = selectionImage;
		this.rowList = new ArrayList<View>();
	}

	// remove item inside favorite
	public void removeItem(int position)
	{
		// Removing shifts every later item down by one; notifyDataSetChanged makes the ListView
		// call getView again so rows and listener positions match the new indexes.
		this.listLazyListData.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Method to inflate the layout in case of the subordinate event for own
	 * layout. {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		View rowView = convertView;
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + "getView position : " + position);

		// A null last item marks the loading footer: with 21 items where item 20 is null, position
		// 20 shows the spinner instead of data.
		if ((position == super.getCount() - 1)
				&& (listLazyListData.get(position) == null))
		{
			rowView = getLoadingView(parent);
			// The string tag lets a later getView recognise this footer when it is recycled,
			// instead of casting it to ViewHolder.
			rowView.setTag("Loading");
		}
		else
		{
			// A recycled view is reused only if it holds a ViewHolder; a recycled footer has the
			// wrong layout, so a fresh row is inflated.
			if ((rowView == null) || (rowView.getTag().equals("Loading")))
			{
				LayoutInflater layoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = layoutInflater.inflate(R.layout.browse_list_row_net_radio_folder, null,
						false);
				viewHolder = new ViewHolder();

				viewHolder.cellLayoutHeader = ((RelativeLayout) rowView
						.findViewById(R.id.cellLayoutHeader));

				viewHolder.cellLayoutSubText = ((RelativeLayout) rowView
						.findViewById(R.id.cellLayout));

				viewHolder.textViewHeader = ((TextView) rowView.findViewById(R.id.textHeader));

				viewHolder.headerShadow = ((ImageView) rowView.findViewById(R.id.imageViewShadow));

				viewHolder.textViewItemTitle = ((TextView) rowView.findViewById(R.id.text));

				viewHolder.textViewSubText = ((TextView) rowView.findViewById(R.id.subtext));

				viewHolder.imageViewLogoImage = ((ImageView) rowView.findViewById(R.id.list_image));

				rowView.setTag(viewHolder);

				rowList.add(rowView);

				// One listener per inflated row, kept in the holder so recycling can move it to a
				// new position instead of creating another.
				FavoriteFolderTouchListener tochListener = new FavoriteFolderTouchListener(position);
				viewHolder.cellLayoutSubText.setOnTouchListener(tochListener);

				viewHolder.listener = tochListener;
			}
			else
			{
				viewHolder = (ViewHolder) rowView.getTag();
			}

			// A recycled row may now show a different item; without this update a tap would click
			// the item the row showed before.
			viewHolder.listener.setPosition(position);
			// setDataToView resets the cell background first, then manageSelection paints the
			// highlight; swapping the two calls would erase the selection.
			setDataToView(position, viewHolder, convertView);
			manageSelection(rowView, position);

		}
		return rowView;
	}

	private void manageSelection(View convertView, int currentPosition)
	{
		// Only sets the highlight; rows that are not selected get their plain background from
		// setDataToView.
		if (currentPosition == selectionPosition)
		{
			convertView.findViewById(R.id.cellLayout).setBackground(selectionImage);
		}
	}

	/**
	 * Clears the highlight on every row ever inflated before the touch listener marks the new one.
	 */
	private void resetAllViews()
	{
		for (int i = 0; i < rowList.size(); i++)
		{

			rowList.get(i).findViewById(R.id.cellLayout).setBackground(cellBackground);

		}

	}

	/**
	 * Gets the loading view.
	 * 
	 * @param parent
	 *            the parent
	 * @return the loading view
	 */
	@SuppressLint("NewApi")
	private View getLoadingView(ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.footer, parent, false);
		progressBar = (ProgressBar) view.findViewById(R.id.foterProgressBar);
		animation = AnimationUtils.loadAnimation(context, R.anim.rotate);

		view.setOnTouchListener(new TouchSupressHelper());
		// setBackground exists only from API 16, so older devices fall back to
		// setBackgroundDrawable.
		if (SDK_VERSION < 16)
		{
			view.setBackgroundDrawable(cellBackground);
		}
		else
		{
			view.setBackground(cellBackground);
		}
		// Each footer replaces progressBar and animation, so these fields refer to the most recent
		// footer only.
		if ((progressBar != null) && (animation != null))
		{
			progressBar.startAnimation(animation);
		}
		return view;

	}

	/**
	 * Sets the data to view.
	 * 
	 * @param position
	 *            the position
	 * @param holder
	 *            the holder
	 * @param converteView
	 *            the converte view
	 */
	@SuppressLint("NewApi")
	private void setDataToView(int position, ViewHolder holder, View converteView)
	{
		// A position outside the list leaves the row's previous contents in place.
		if ((position < listLazyListData.size()) && (position >= 0))
		{
			LazyListData lazyListData = listLazyListData.get(position);
			if ((lazyListData != null) && (holder != null))
			{
				holder.textViewItemTitle.setText(lazyListData.getText());
				holder.textViewItemTitle.setId(position);

				holder.textViewSubText.setText(lazyListData.getSubtext());
				holder.textViewSubText.setId(position);
				holder.cellLayoutSubText.setBackgroundDrawable(cellBackground);

				// The cast requires every non-null item to wrap a BrowseData.
				BrowseData browseData = ((BrowseData) lazyListData.getWrappedObject());
				JLogger.debug(PACKAGE_NAME, CLASS_NAME, CLASS_NAME + " browseData:" + browseData);

				// Header rows hide cellLayout, which carries the touch listener, so taps on a
				// header do nothing.
				if (browseData.getDataType() == BrowseData.BrowseDirectoryType.NETRADIO_HEADER)
				{
					holder.cellLayoutHeader.setVisibility(View.VISIBLE);
					holder.headerShadow.setVisibility(View.VISIBLE);
					holder.cellLayoutSubText.setVisibility(View.GONE);
					holder.textViewHeader.setText(lazyListData.getText());
				}
				else
				{
					holder.cellLayoutHeader.setVisibility(View.GONE);
					holder.headerShadow.setVisibility(View.GONE);
					holder.cellLayoutSubText.setVisibility(View.VISIBLE);
					// Folder rows show only the title; station rows show subtext and a logo, or
					// the missing-logo drawable when no bitmap is set.
					if (lazyListData.isDirectory() == true)
					{
						holder.textViewSubText.setVisibility(View.GONE);
						holder.imageViewLogoImage.setVisibility(View.GONE);
					}
					else
					{
						holder.textViewSubText.setVisibility(View.VISIBLE);
						holder.imageViewLogoImage.setVisibility(View.VISIBLE);
						holder.textViewSubText.setText(lazyListData.getSubtext());

						if (lazyListData.getLogo() != null)
						{
							setBitmapToImageView(holder.imageViewLogoImage, lazyListData.getLogo());
						}
						else
						{

							holder.imageViewLogoImage.setImageResource(R.drawable.radiomissinglogo);
						}
					}
				}

				holder.textViewItemTitle.setText(lazyListData.getText());
				holder.textViewItemTitle.setId(position);

				Bitmap logoImage = lazyListData.getLogo();
				setBitmapToImageView(holder.imageViewLogoImage, logoImage);
			}
		}
	}

	/**
	 * Sets the bitmap to image view.
	 * 
	 * @param imageView
	 *            the image view
	 * @param bitmap
	 *            the bitmap
	 */
	private void setBitmapToImageView(ImageView imageView, Bitmap bitmap)
	{
		// A holder without a logo view is skipped silently.
		if (imageView != null)
		{
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * The Class FavoriteFolderTouchListener.
	 */
	private class FavoriteFolderTouchListener implements View.OnTouchListener
	{
		/**
		 * Taps shorter than this many milliseconds count as clicks; longer presses are ignored.
		 */
		private static final int MAX_CLICK_DURATION = 200;

		private long startClickTime;

		private int position;

		/**
		 * Instantiates a new favorite folder touch listener.
		 * 
		 * @param position
		 *            the position
		 */
		public FavoriteFolderTouchListener(int position)
		{
			this.position = position;
		}

		/**
		 * Sets the position.
		 * 
		 * @param position
		 *            the new position
		 */
		public void setPosition(int position)
		{
			this.position = position;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
		 * android.view.MotionEvent)
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Returning true consumes every event on the cell, so the item click is raised here
			// through performItemClick rather than by the ListView itself.
			switch (event.getAction())
			{

			case MotionEvent.ACTION_DOWN:
			{
				startClickTime = Calendar.getInstance().getTimeInMillis();
				break;
			}

			case MotionEvent.ACTION_UP:
			{
				// Example: ACTION_DOWN at 1000 ms and ACTION_UP at 1150 ms give 150, which is
				// below 200, so it counts as a click; an ACTION_UP at 1300 does not.
				long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
				if (clickDuration < MAX_CLICK_DURATION)
				{
					// ListView children cover only the visible rows: position 12 with first
					// visible position 10 is child index 2.
					int tochedItem = this.position
							- FavoriteFolderAdapter.this.lazyListView.getFirstVisiblePosition();
					// If the row has left the visible range, getChildAt returns null and the tap
					// is dropped.
					if (FavoriteFolderAdapter.this.lazyListView.getChildAt(tochedItem) != null)
					{
						FavoriteFolderAdapter.this.lazyListView.performItemClick(
								FavoriteFolderAdapter.this.lazyListView.getChildAt(tochedItem),
								position,
								FavoriteFolderAdapter.this.lazyListView
										.getItemIdAtPosition(position));
						// The selection is recorded before resetAllViews, so rows that are bound
						// later also get the highlight; then only the touched cell is repainted.
						selectionPosition = position;
						resetAllViews();

						v.findViewById(R.id.cellLayout).setBackground(selectionImage);
					}

				}

				break;

			}
			}

			return true;
		}

	};

	/**
	 * The Class ViewHolder.
	 */
	static class ViewHolder
	{

		/** The section header. */
		LinearLayout sectionHeaderView;

		/** The section header child view. */
		RelativeLayout sectionHeaderChildView;

		/** The section header text view. */
		TextView sectionHeaderTextView;

		/** The Search result_ title. */
		TextView searchResult_Title;

		/** The Search result_ subtitle. */
		TextView searchResult_Subtitle;

		/** The Search result_ count. */
		TextView searchResult_Count;

		/** The searchresult image logo. */
		ImageView searchResultImagelogo;

		/** The Gray grid image view. */
		RelativeLayout grayGridImageView;

		RelativeLayout cellLayoutHeader;

		RelativeLayout cellLayoutSubText;

		TextView textViewHeader;

		ImageView headerShadow;

		TextView textViewItemTitle;

		TextView textViewSubText;

		ImageView imageViewLogoImage;

		/**
		 * The touch listener attached to cellLayoutSubText; getView updates its position each time
		 * the row is bound.
		 */
		FavoriteFolderTouchListener listener;

	}

	/**
	 * Returns the live backing list, so changes made by callers affect the adapter directly.
	 */
	public List<LazyListData> getListLazyListData()
	{
		return listLazyListData;
	}

}
