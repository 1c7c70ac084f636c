// Stand-in for Glide (com.bumptech.glide 4.x, not served by any registry): the components
// (loaders, decoders) Glide uses. This stand-in has its built-in ones only.
package com.bumptech.glide;

public class Registry {
}
