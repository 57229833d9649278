// Plain stand-in for the ads SDK's int constant.
package com.google.android.gms.internal.ads;

public final class M3_2 {
    public static int zza;
}
