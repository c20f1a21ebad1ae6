package com.telmeno.core.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 本模块页面的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
}
