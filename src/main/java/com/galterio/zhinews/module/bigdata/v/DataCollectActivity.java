package com.galterio.zhinews.module.bigdata.v;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompatActivity every page of the app stands on.
 */
public abstract class DataCollectActivity extends AppCompatActivity {
}
