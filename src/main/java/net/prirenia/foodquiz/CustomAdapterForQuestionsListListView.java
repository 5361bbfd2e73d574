package net.prirenia.foodquiz;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class CustomAdapterForQuestionsListListView extends ArrayAdapter<Question[]> {
    public CustomAdapterForQuestionsListListView(ArrayList<Question[]> data, Context context, Activity activity, FloatingActionButton fab) {
        super(context, 0, data);
    }
}
