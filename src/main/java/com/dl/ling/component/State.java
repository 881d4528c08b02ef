/*
 * Four states, named for months and for selection.
 */
package com.dl.ling.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
