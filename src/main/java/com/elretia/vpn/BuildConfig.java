package com.elretia.vpn;

public final class BuildConfig {
  public static final String IMPORT_SERVER_GUIDE_LINK = "https://openvpn.net/community-resources/how-to/";
}
