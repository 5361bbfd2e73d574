package net.prirenia.foodquiz;

import androidx.appcompat.app.AppCompatActivity;

public class ShopActivity extends AppCompatActivity {
    public void loadProductList() {}
}
