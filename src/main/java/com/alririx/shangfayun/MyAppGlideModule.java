/*
 * Empty Glide module, so Glide runs with its default options.
 */
package com.alririx.shangfayun;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    //这个空着就行不需要写什么
}
