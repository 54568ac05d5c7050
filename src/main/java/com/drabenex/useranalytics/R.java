package com.drabenex.useranalytics;

public final class R {
}
