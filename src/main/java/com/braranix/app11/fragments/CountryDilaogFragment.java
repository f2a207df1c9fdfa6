/*
 * Shows a dark-themed dialog listing every distinct country name known to the device's locales,
 * sorted alphabetically. onCreateDialog inflates the layout and builds the AlertDialog, then init
 * fills the list; tapping a row writes that name into RegistrationFragment's static country text
 * view and dismisses the dialog.
 */
package com.braranix.app11.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CountryDilaogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

	private AlertDialog.Builder alertDialogBuilder;
	private LayoutInflater layoutInflater;
	private View mainView;
	private ListView countryListView;
	private ArrayList<String> countryNameArrayList;
	private AlertDialog alertDialog;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity ctx = this.getActivity();
		// The hosting activity serves as the context for the builder, the inflater and later the
		// adapter.
		alertDialogBuilder = new AlertDialog.Builder(ctx, AlertDialog.THEME_HOLO_DARK);
		layoutInflater = ctx.getLayoutInflater();
		mainView = layoutInflater.inflate(R.layout.country_screen, null);
		alertDialogBuilder.setView(mainView);
		alertDialog = alertDialogBuilder.create();
		// Must run after mainView is inflated, because init looks up the list view inside it.
		init();
		return alertDialog;
	}

	private void init() {

		countryListView = (ListView) mainView.findViewById(R.id.country_list_view);
		countryNameArrayList = new ArrayList<String>();
		ArrayList<String> countryNames = getCountryList();
		// The names are copied into a fresh list, so the adapter holds a list separate from the
		// one getCountryList returned.
		for (String countryName : countryNames) {
			countryNameArrayList.add(countryName);
		}
		Activity ctx = this.getActivity();
		countryListView.setAdapter(new CountryAdapter(ctx, countryNameArrayList));
		countryListView.setOnItemClickListener(this);
		this.setStyle(DialogFragment.STYLE_NO_FRAME, com.alsato.multiroom.R.style.AppTheme);
	}

	class CountryAdapter extends BaseAdapter {
		private ArrayList<String> countryNameArrayList;
		private Context context;

		public CountryAdapter(Context context, ArrayList<String> countryNames) {
			this.context = context;
			this.countryNameArrayList = countryNames;
		}

		@Override
		public int getCount() {

			return countryNameArrayList.size();
		}

		@Override
		public Object getItem(int position) {

			return countryNameArrayList.get(position);
		}

		@Override
		public long getItemId(int index) {

			return index;
		}

		/**
		 * Each call inflates a new row and sets its text to the name at index.
		 */
		@Override
		public View getView(int index, View convertView, ViewGroup parentview) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View countryrow = inflater.inflate(R.layout.country_row, null, false);
			TextView countryTv = (TextView) countryrow.findViewById(R.id.country_name_tv);
			countryTv.setText(countryNameArrayList.get(index));
			return countryrow;
		}

	}

	/**
	 * Each locale's country is shown in the default locale's language; locales with no country
	 * give an empty name and are skipped, and contains drops repeats, so en_US and es_US yield one
	 * entry. Sorting uses String order, which is case-sensitive.
	 */
	private ArrayList<String> getCountryList() {
		String countryName;
		Locale[] locales = Locale.getAvailableLocales();
		ArrayList<String> countries = new ArrayList<String>();
		for (Locale locale : locales) {
			countryName = locale.getDisplayCountry();

			if (countryName.trim().length() > 0 && !countries.contains(countryName)) {
				countries.add(countryName);
			}
		}
		Collections.sort(countries);
		for (String country : countries) {
			Log.v("CountryDialogFragment", "Country: " + country);
		}
		return countries;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// getItemAtPosition returns the adapter's string, so toString gives the country name.
		String countrySelected = parent.getItemAtPosition(position).toString();
		// The static text view must already exist when a row is tapped.
		RegistrationFragment.countryTextView.setText(countrySelected);
		alertDialog.dismiss();
	}
}
