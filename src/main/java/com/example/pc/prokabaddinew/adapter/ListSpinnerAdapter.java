/*
 * Feeds an array of team names to a spinner, one item_spinner row per name, with the row count
 * taken from the array length.
 */
package com.example.pc.prokabaddinew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.pc.prokabaddinew.R;

public class ListSpinnerAdapter extends BaseAdapter {
    Context  context;
    String[] team;
    LayoutInflater inflater;
    public ListSpinnerAdapter(Context applicationContext, String[] teamName) {
        this.context = applicationContext;
        this.team = teamName;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        // A null array here would throw, so the constructor must receive a non-null array.
        return team.length;
    }

    @Override
    public Object getItem(int i) {
        // No item object or stable id is given, so callers read the selected name from their own
        // array by index.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view passed in is ignored.
        view = inflater.inflate(R.layout.item_spinner, null);
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(team[i]);
        return view;

    }
}
