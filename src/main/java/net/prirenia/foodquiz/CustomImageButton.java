package net.prirenia.foodquiz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class CustomImageButton extends AppCompatImageButton {
    public CustomImageButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
