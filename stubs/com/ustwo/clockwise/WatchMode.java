// Stand-in for the Clockwise watch-face library (com.ustwo.clockwise), which no registry serves.
package com.ustwo.clockwise;

public enum WatchMode {
    INTERACTIVE,
    AMBIENT,
    LOW_BIT,
    BURN_IN,
    LOW_BIT_BURN_IN
}
