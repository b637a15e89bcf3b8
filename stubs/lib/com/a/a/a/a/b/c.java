/*
 * Stand-in for the image loader's MD5 file-name generator, as the app's shrunk build named it.
 * It hands on to universal-image-loader 1.9.5.
 */
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
