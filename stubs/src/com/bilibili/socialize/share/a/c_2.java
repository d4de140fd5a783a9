/*
 * Stand-in for the share SDK's image downloader, under the shrunk name the app calls it by (the SDK
 * is served by no registry). The configuration keeps it; the stand-in's handlers send no images.
 */
package com.bilibili.socialize.share.a;

public class c_2 {
}
