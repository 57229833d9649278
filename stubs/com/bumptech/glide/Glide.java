// Plain stand-in for the image loader that registry modules are handed.
package com.bumptech.glide;

public class Glide {
}
