/*
 * Feeds a GridView with one cell per word in text, each pairing that word with the drawable at the
 * same index of images and inflating a fresh row layout for every cell.
 */
package com.example.projekt_3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class GridViewAdapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    Context context;

    TextView textView;
    ImageView imageView;
    View view;

    public String[] text;
    public int[] images;

    /**
     * Both arrays are kept by reference and must be index-aligned: cell i shows text[i] beside
     * images[i].
     */
    public GridViewAdapter(Context context, int[] images, String[] text) {
        this.context = context;
        this.text = text;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The count follows text alone, so if images is shorter than text, getView throws
        // ArrayIndexOutOfBoundsException at the extra positions.
        return text.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = layoutInflater.inflate(R.layout.body_row_data, null);
        textView = view.findViewById(R.id.TextView_Body);
        imageView = view.findViewById(R.id.imageView_Items);

        textView.setText(text[position]);
        imageView.setImageResource(images[position]);
        return view;
    }
}
