package com.dratevo.car.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide generate GlideApp, the image loader the screens use.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
