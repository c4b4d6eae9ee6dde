/*
 * Defines the known platforms, each with a display name and a one-byte id from 0x00 to 0x0e, and
 * maps ids back to constants. getPlatform is a switch over the same byte values the constants
 * return, so adding a constant needs both its getId override and a matching case. Unknown ids fall
 * back to ALL. isCinemaPlatform builds on getPlatform to test whether an id is CINEMAWECHAT,
 * CINEMAANDROID, CINEMAIOS or CINEMAWECHATPC.
 */
package cinema.cn.vcfilm.data;

public class PlatformEnum {
  /**
   * Each of the 15 constants overrides both abstract methods. Ids run without gaps in declaration
   * order, so getId equals ordinal() for every constant. Lookup by id still goes through the
   * explicit switch rather than through ordinal().
   */
  public enum Platform {
    ALL {
      @Override
      public String getName() {
        return "所有";
      }

      @Override
      public byte getId() {
        return 0x00;
      }
    },

    VCWECHAT {
      @Override
      public String getName() {
        return "聚合平台微信端";
      }

      @Override
      public byte getId() {
        return 0x01;
      }
    },
    CINEMAWECHAT {
      @Override
      public String getName() {
        return "影院微信端";
      }

      @Override
      public byte getId() {
        return 0x02;
      }
    },
    VCPC {
      @Override
      public String getName() {
        return "聚合平台PC";
      }

      @Override
      public byte getId() {
        return 0x03;
      }
    },
    VCANDROID {
      @Override
      public String getName() {
        return "聚合平台Android";
      }

      @Override
      public byte getId() {
        return 0x04;
      }
    },
    VCIOS {
      @Override
      public String getName() {
        return "聚合平台IOS";
      }

      @Override
      public byte getId() {
        return 0x05;
      }
    },
    DADI {
      @Override
      public String getName() {
        return "大地直营";
      }

      @Override
      public byte getId() {
        return 0x06;
      }
    },
    PARTNER {
      @Override
      public String getName() {
        return "第三方";
      }

      @Override
      public byte getId() {
        return 0x07;
      }
    },
    DADICINEMAS {
      @Override
      public String getName() {
        return "大地影院";
      }

      @Override
      public byte getId() {
        return 0x08;
      }
    },
    CINEMAANDROID {
      @Override
      public String getName() {
        return "安卓独立app";
      }

      @Override
      public byte getId() {
        return 0x09;
      }
    },
    CINEMAIOS {
      @Override
      public String getName() {
        return "IOS独立APP";
      }

      @Override
      public byte getId() {
        return 0x0a;
      }
    },
    CINEMAGROUP {
      @Override
      public String getName() {
        return "影投聚合平台";
      }

      @Override
      public byte getId() {
        return 0x0b;
      }
    },
    CINEMAGROUPANDROID {
      @Override
      public String getName() {
        return "安卓影投聚合平台";
      }

      @Override
      public byte getId() {
        return 0x0c;
      }
    },
    CINEMAGROUPIOS {
      @Override
      public String getName() {
        return "IOS影投聚合平台";
      }

      @Override
      public byte getId() {
        return 0x0d;
      }
    },
    CINEMAWECHATPC {
      @Override
      public String getName() {
        return "影院PC";
      }

      @Override
      public byte getId() {
        return 0x0e;
      }
    };

    public abstract String getName();

    /**
     * All ids from 0x00 to 0x0e fit in a signed byte, so no casts are needed in the overrides or
     * in the switch cases.
     */
    public abstract byte getId();
  }

  /**
   * Never returns null. Any id outside 0x00 to 0x0e, including every negative byte, yields ALL,
   * and so does 0x00 itself, so callers cannot tell an unknown id from ALL. Example: (byte) 0x0a
   * returns CINEMAIOS, while (byte) 0x20 falls to default and returns ALL.
   */
  public static Platform getPlatform(byte id) {
    // Overwritten on every path, including the default branch.
    Platform platform    = Platform.ALL;
    switch (id) {
      case 0x00:
        platform = Platform.ALL;
        break;
      case 0x01:
        platform = Platform.VCWECHAT;
        break;
      case 0x02:
        platform = Platform.CINEMAWECHAT;
        break;
      case 0x03:
        platform = Platform.VCPC;
        break;
      case 0x04:
        platform = Platform.VCANDROID;
        break;
      case 0x05:
        platform = Platform.VCIOS;
        break;
      case 0x06:
        platform = Platform.DADI;
        break;
      case 0x07:
        platform = Platform.PARTNER;
        break;
      case 0x08:
        platform = Platform.DADICINEMAS;
        break;
      case 0x09:
        platform = Platform.CINEMAANDROID;
        break;
      case 0x0a:
        platform = Platform.CINEMAIOS;
        break;
      case 0x0b:
        platform = Platform.CINEMAGROUP;
        break;
      case 0x0c:
        platform = Platform.CINEMAGROUPANDROID;
        break;
      case 0x0d:
        platform = Platform.CINEMAGROUPIOS;
        break;
      case 0x0e:
        platform = Platform.CINEMAWECHATPC;
        break;
      default:
        platform = Platform.ALL;
    }
    return platform;
  }

  /**
   * True only for ids 0x02, 0x09, 0x0a and 0x0e. Unknown ids map to ALL and give false. Example:
   * 0x09 resolves to CINEMAANDROID and gives true; 0x0b resolves to CINEMAGROUP and gives false.
   */
  public static boolean isCinemaPlatform(byte platformId) {
    Platform platformEnum = getPlatform(platformId);
    return platformEnum != null && (platformEnum == Platform.CINEMAWECHAT || platformEnum == Platform
        .CINEMAANDROID || platformEnum == Platform.CINEMAIOS || platformEnum == Platform
        .CINEMAWECHATPC);
  }
}
