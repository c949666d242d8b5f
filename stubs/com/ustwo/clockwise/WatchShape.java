// Stand-in for the Clockwise watch-face library (com.ustwo.clockwise), which no registry serves.
package com.ustwo.clockwise;

public enum WatchShape {
    CIRCLE,
    SQUARE
}
