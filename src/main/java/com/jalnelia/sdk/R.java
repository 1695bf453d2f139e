package com.jalnelia.sdk;

public final class R {
}
