// Plain stand-in for the image loader's module, which registers its components.
package com.bumptech.glide;

import collect.OrderedMap;

public interface d_2 {
    void a(b_2 glide, OrderedMap registry);
}
