package com.dl.ling.adapter;

/**
 * Adapter type of the logistics trace list. LiuActivity only declares a field of it and loads no
 * trace, so it holds nothing yet.
 */
public class TraceAdapter {
}
