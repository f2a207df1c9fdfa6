/*
 * Builds the rows of a settings list from a list of LazyListData items, choosing one of four
 * layouts per item by its ItemType. getView maps each position to a view type, inflates and wires
 * a fresh row or reuses a recycled one through its ViewHolder tag, then setDataToView fills in the
 * item text. The log report row opens a HockeyApp feedback screen with the app log attached. The
 * about row shows the app version and a serial number read once in the constructor.
 */
package com.braranix.app11.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;
import com.braranix.app11.App11Application;
import com.braranix.app11.customviews.ICustomSlideButtonListener;

import java.io.File;
import java.util.List;

import net.hockeyapp.android.FeedbackManager;
import net.hockeyapp.android.objects.FeedbackUserDataElement;

import org.braranix.lazyload.LazyListConfigurator;
import org.braranix.lazyload.LazyListData;
import org.braranix.utilities.ItemType;
import org.braranix.utilities.SharedPref;

/**
 * This class acts as an adapter class for the Setting List.
 */
public class SettingAdapter extends ArrayAdapter<LazyListData> {

    private String PACKAGE_NAME = "com.braranix.app11.adapters";
    private String CLASS_NAME = "TuinInSettingAdapter";

    /**
     * Same list handed to the ArrayAdapter superclass; every lookup by position indexes into it
     * and is range-checked first.
     */
    private List<LazyListData> listLazyListData = null;
    /**
     * Holder built or fetched by the most recent getView call; it is overwritten on every call, so
     * setOn and setOff act on that last row only.
     */
    private ViewHolder viewHolder;
    private Context context;
    /**
     * Both values are read once in the constructor and stay null if the lookup fails.
     */
    private String versionName = null;
    private String beoPotalSerialNumber = null;
    private String logReporting;

    /**
     * Constructor
     *
     * @param context
     * @param listData
     * @param cellBgDrawable
     * @param levelCounter
     * @param parentLayoutType
     * @param iCustomSlideButtonInterface
     * @param lazyListView
     * @param selectionImage
     */
    public SettingAdapter(Context context, List<LazyListData> listData, Drawable cellBgDrawable, int levelCounter,
                               LazyListData.LayoutType parentLayoutType,
                               ICustomSlideButtonListener iCustomSlideButtonInterface, ListView lazyListView,
                               Drawable selectionImage, boolean showMoreItem,
                               LazyListConfigurator lazyListConfigurator) {
        super(context, android.R.layout.simple_list_item_1, listData);

        this.context = context;
        this.listLazyListData = listData;

        // If getPackageInfo throws, the serial number line is skipped too, so both versionName and
        // beoPotalSerialNumber remain null.
        try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			beoPotalSerialNumber = SharedPref.getPreferences(context, "BEOPORTAL_SETTINGS_KEY", "SERIAL_NUMBER_KEY");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    }

    /**
     * LOG_REPORT gives 1, INFO gives 2, ABOUT_TEXT gives 3, and every other type (LEGAL, logins
     * and logouts, ABOUT) falls to 0. Each value must stay below getViewTypeCount so recycled rows
     * are only reused for a matching layout.
     */
    @Override
    public int getItemViewType(int position) {
        ItemType itemType = (listLazyListData.get(position)).getItemType();
        int type = 0;
        switch (itemType) {
            case LOG_REPORT:
                type = 1;
                break;
            case INFO:
                type = 2;
                break;
            case ABOUT_TEXT:
                type = 3;
                break;
        }
        return type;
    }

    /**
     * Counts the four types 0 to 3 returned by getItemViewType; adding a type means raising this
     * number.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Returns convertView unchanged when the position is out of range or the item is null.
     * Otherwise each case either inflates its layout and tags it with a new holder, or reads the
     * holder back from the recycled row, and setDataToView then fills that holder.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (listLazyListData != null && position >= 0 && position < listLazyListData.size()) {
            LazyListData lazyListData = (LazyListData) listLazyListData.get(position);

            if (lazyListData != null) {

                int type = getItemViewType(position);
                viewHolder = new ViewHolder();

                switch (type) {
                    case 0:
                        if (row == null) {
                            LayoutInflater oInflater = (LayoutInflater) context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflating with no parent and attachToRoot false gives a detached row
                            // that the ListView attaches itself.
                            row = oInflater.inflate(R.layout.browse_list_row_level_one, null, false);
                            viewHolder.textViewItemTitle = (TextView) row.findViewById(com.pv.twonky.R.id.text);
                            viewHolder.itemType = lazyListData.getItemType();
                            row.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) row.getTag();
                        }
                        break;

                    case 1:
                        if (row == null) {
                            LayoutInflater oInflater = (LayoutInflater) context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            row = oInflater.inflate(R.layout.tuinin_log_report, null, false);

                            viewHolder.cellLayout = (RelativeLayout) row.findViewById(R.id.cellLayoutRelativeLayout);
                            (row.findViewById(R.id.offTextView)).setVisibility(View.INVISIBLE);
                            (row.findViewById(R.id.onnTextView)).setVisibility(View.INVISIBLE);
                            viewHolder.cellLayout.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    // The manager is registered on each click before its field
                                    // options are set and the activity is shown.
                                    FeedbackManager.register(context, "YOUR_HOCKEYAPP_APP_ID");

                                    // Attach the multiroom app log as well, if one can be found
                                    File multiroomLogFile = null;

                                    // The second log is looked for first on external storage, then
                                    // under a directory two levels above getFilesDir, which is the
                                    // app's data directory's parent, so a sibling package's cache
                                    // is reached.
                                    File cacheDirMultiroom = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.garvilin.multiroom/cache/beomultiroom.log");
                                    File cacheDirMultiroomWithoutSdcard = new File(context.getFilesDir().getParentFile().getParentFile().getAbsolutePath() + "/com.garvilin.multiroom/cache/beomultiroom.log");

                                    if (cacheDirMultiroom.exists()) {
                                        multiroomLogFile = cacheDirMultiroom;
                                    } else if (cacheDirMultiroomWithoutSdcard.exists()) {
                                        multiroomLogFile = cacheDirMultiroomWithoutSdcard;
                                    }

                                    // Subject, email and name fields are hidden so the user only
                                    // writes the message.
                                    FeedbackManager.setRequireSubject(FeedbackUserDataElement.DONT_SHOW);
                                    FeedbackManager.setRequireUserEmail(FeedbackUserDataElement.DONT_SHOW);
                                    FeedbackManager.setRequireUserName(FeedbackUserDataElement.DONT_SHOW);

                                    // The app log is always attached; the second log is added only
                                    // when one of the two paths existed.
                                    if (multiroomLogFile != null) {
                                        FeedbackManager.showFeedbackActivity(context, Uri.fromFile(new File(App11Application.logFilePath, "BeoMusicAndroidApplicationLog.log")), Uri.fromFile(multiroomLogFile));

                                    } else {
                                        FeedbackManager.showFeedbackActivity(context, Uri.fromFile(new File(App11Application.logFilePath, "BeoMusicAndroidApplicationLog.log")));
                                    }
                                }
                            });

                            viewHolder.textViewItemTitle = (TextView) row.findViewById(com.pv.twonky.R.id.text);
                            viewHolder.itemType = lazyListData.getItemType();
                            row.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) row.getTag();
                        }
                        break;

                    case 2:
                        if (row == null) {
                            LayoutInflater oInflater = (LayoutInflater) context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            row = oInflater.inflate(R.layout.tunein_info_row, null, false);
                            viewHolder.productNameTextView = (TextView) row.findViewById(R.id.heading);
                            viewHolder.textViewItemTitle = (TextView) row.findViewById(com.pv.twonky.R.id.text);
                            viewHolder.itemType = lazyListData.getItemType();
                            row.setTag(viewHolder);
                            // Returning true consumes every touch event, so the info row never
                            // reacts to taps or shows selection.
                            row.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    return true;
                                }
                            });

                        } else {
                            viewHolder = (ViewHolder) row.getTag();
                        }
                        break;

                    case 3:
                        if (row == null) {
                            LayoutInflater oInflater = (LayoutInflater) context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            row = oInflater.inflate(R.layout.tuinin_legal_about_row, null, false);
                            viewHolder.legalCellLayoutRelativeLayout = (RelativeLayout) row.findViewById(R.id.legalCellLayoutRelativeLayout);
                            // In Android, setting even a null click listener marks the layout
                            // clickable, so taps on it are absorbed with no action.
                            viewHolder.legalCellLayoutRelativeLayout.setOnClickListener(null);
                            viewHolder.versionTextView = (TextView) row.findViewById(R.id.versionTextView);
                            // The version text is formatted only when the row is inflated; a
                            // recycled about row keeps its existing text.
                            viewHolder.versionTextView.setText(context.getResources()
                                    .getString(R.string.version, versionName, beoPotalSerialNumber));
                            viewHolder.textViewItemTitle = (TextView) row.findViewById(com.pv.twonky.R.id.text);
                            viewHolder.itemType = lazyListData.getItemType();
                            row.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) row.getTag();
                        }
                        break;
                }

                setDataToView(position, viewHolder, convertView);
            }
        }
        return row;
    }

    /**
     * Only the type 0 items and INFO receive text here; LOG_REPORT and ABOUT_TEXT rows fall to
     * default and keep their layout content.
     */
    private void setDataToView(final int position, ViewHolder viewHolder, View convertView) {
        if (position >= 0 && listLazyListData != null && position < listLazyListData.size()) {
            LazyListData lazyListData = (LazyListData) listLazyListData.get(position);

            if (lazyListData != null) {
                switch (lazyListData.getItemType()) {
                    case LEGAL:
                    case TUNEIN_LOGOUT:
                    case TUNEIN_LOGIN:
                    case TUNEIN_SIGNUP:
                    case DEEZER_LOGIN:
                    case DEEZER_LOGOUT:
                    case ABOUT:
                        if (viewHolder.textViewItemTitle != null) {
                            viewHolder.textViewItemTitle.setText(lazyListData.getText());
                            // The title view's id is replaced by the position, for example the
                            // third item's title gets id 2.
                            viewHolder.textViewItemTitle.setId(position);
                        }
                        break;

                    case INFO:
                        if (viewHolder.productNameTextView != null)
                            viewHolder.productNameTextView.setText(lazyListData.getText());
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Highlights the on label in white and greys the off label, the reverse of setOff.
     */
    private void setOn() {
        viewHolder.offTextView.setTextColor(context.getResources().getColor(R.color.gray_one));
        viewHolder.onTextView.setTextColor(context.getResources().getColor(R.color.white));
    }

    private void setOff() {
        viewHolder.offTextView.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.onTextView.setTextColor(context.getResources().getColor(R.color.gray_one));
    }

    /**
     * Caches the views of one row through setTag so recycled rows skip findViewById. Which fields
     * are set depends on the row's layout; the rest stay null, which is why setDataToView
     * null-checks them.
     */
    static class ViewHolder {
        TextView textViewItemTitle;
        ItemType itemType;
        RelativeLayout cellLayout;
        TextView offTextView;
        TextView onTextView;
        TextView productNameTextView;
        TextView versionTextView;
        RelativeLayout legalCellLayoutRelativeLayout;
    }

}
