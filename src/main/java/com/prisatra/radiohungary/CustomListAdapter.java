package com.prisatra.radiohungary;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomListAdapter extends ArrayAdapter<String> {

	
	
private final Activity context;
private final String[] itemname;
private final String TYPE;
private final String[] description;


private final Integer[] imgid;



/**
 * itemname, description and imgid are read at the same position, so they must be parallel arrays
 * at least as long as itemname, or getView throws ArrayIndexOutOfBoundsException.
 */
public CustomListAdapter(Activity context,  String[] itemname, String[] description, Integer[] imgid, String TYPE) {
super(context, R.layout.row_layout, itemname);


this.context=context;
this.itemname=itemname;
this.description = description;
this.imgid=imgid;
this.TYPE=TYPE;

}

@Override
public View getView(final int position,View view,ViewGroup parent) {
LayoutInflater inflater=context.getLayoutInflater();

View rowView=inflater.inflate(R.layout.row_layout, null,true);

//This method creates a view for each item in the ListView.
//Using the inflated row view, which holds the row's elements,
//we can set text and images by accessing those elements
//from the layout.


//*** This code is for all elements accessable from xml row_layout.xml
TextView txtTitle = rowView.findViewById(R.id.item);


ImageView imageView = rowView.findViewById(R.id.icon);

TextView extratxt = rowView.findViewById(R.id.textView1);

final ImageView fav = rowView.findViewById(R.id.favButton);

//Here we set contents of the views;
txtTitle.setText(itemname[position]);

imageView.setImageResource(imgid[position]);

extratxt.setText(description[position]);


	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	// The item name itself is the preference key, so items with equal names share one favourite
	// flag. A missing key reads as not favourite.
	boolean favb = prefs.getBoolean(itemname[position], false);
	if (favb == false) {
		fav.setImageResource(R.drawable.ic_star_white);
		// The tag mirrors the stored flag so the click handler can toggle without rereading
		// preferences.
		fav.setTag("False");
	} else {
		fav.setImageResource(R.drawable.ic_star_y);
		fav.setTag("True");
	}
	


fav.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View viewa)
{
	
	// Toggle the favourite state stored under the item name
	String mytag = (String) fav.getTag();
	if (mytag.equals("True")) {
	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	editor.putBoolean(itemname[position], false);
	fav.setImageResource(R.drawable.ic_star_white);
	fav.setTag("False");
	// commit writes synchronously, so the next getView reads the new value.
	editor.commit();
	} else if (mytag.equals("False")) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(itemname[position], true);
		fav.setImageResource(R.drawable.ic_star_y);
		fav.setTag("True");
		editor.commit();
	}
	
}
});


return rowView;
}

}
