// Plain stand-in for the image loader's module, which registers its components.
package com.bumptech.glide.module;

import com.bumptech.glide.Glide;

import collect.OrderedMap;

public interface GlideModule {
    void registerComponents(Glide glide, OrderedMap registry);
}
