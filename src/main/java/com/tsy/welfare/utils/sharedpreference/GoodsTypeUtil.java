/*
 * Classifies goods type codes that arrive as decimal strings. Each is* method parses the string
 * with Integer.parseInt and compares the number with one or more of the TYPE_ constants. Any parse
 * failure is caught, its stack trace printed, and false returned, so callers never see an
 * exception. Parse failures include null, empty or non-digit text, surrounding spaces, or a value
 * outside int range. The class keeps no state and cannot be instantiated.
 */
package com.tsy.welfare.utils.sharedpreference;

/**
 * Description: 商品类型工具类
 */
public class GoodsTypeUtil {
    /**
     * The private constructor leaves the static members as the only way to use the class.
     */
    private GoodsTypeUtil() {
    }

    /**
     * Codes 1 and 2 are both treated as account goods by isAccount.
     */
    public static final int TYPE_ACCOUNT_ONE = 1;
    public static final int TYPE_ACCOUNT_TWO = 2;
    public static final int TYPE_FIRST_RECHARGE_ACCOUNT = 3;
    public static final int TYPE_GOLD_COIN = 5;
    public static final int TYPE_FIRST_RECHARGE_ACCOUNT_CONTINUE = 9;
    public static final int TYPE_RECHARGE_PARENT = 10;
    public static final int TYPE_APPLE_RECHARGE = 11;
    public static final int TYPE_ANDROID_RECHARGE = 12;
    public static final int TYPE_FIRST_RECHARGE_ACCOUNT_PARENT = 13;
    public static final int TYPE_PROP = 14;
    public static final int TYPE_MATERIAL = 15;
    public static final int TYPE_EQUIPMENT = 16;
    public static final int TYPE_COIN = 17;
    public static final int TYPE_GAME_COIN = 19;
    public static final int TYPE_DIAMOND = 19;
    /**
     * Exclusive bounds of the range that isOpeningAccount checks, so 20 and 30 themselves do not
     * match.
     */
    public static final int TYPE_OPENING_ACCOUNT_BEGIN = 20;
    public static final int TYPE_OPENING_ACCOUNT_END = 30;

    /**
     * Returns true for "1" or "2". parseInt accepts a leading sign or leading zeros, so "+1" and
     * "01" also match, while "1 " fails to parse and gives false.
     */
    public static boolean isAccount(String type) {
        boolean result = false;
        // Only the parse can throw here, for example a NumberFormatException for null or "abc";
        // result then keeps its false default.
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_ACCOUNT_ONE || item == TYPE_ACCOUNT_TWO;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isOpeningAccount(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            // The comparisons are strict: "21" through "29" give true, and "20" and "30" give
            // false.
            result = item > TYPE_OPENING_ACCOUNT_BEGIN && item < TYPE_OPENING_ACCOUNT_END;//开账号
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isFirstRechargeAccount(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            // Only code 3 passes; the wider first-recharge check including 9 and 13 is
            // isFirstRecharge.
            result = item == TYPE_FIRST_RECHARGE_ACCOUNT;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isGoldCoin(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_GOLD_COIN;//代充金币
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isFirstRechargeAccountContinue(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_FIRST_RECHARGE_ACCOUNT_CONTINUE;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isAppleRecharge(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_APPLE_RECHARGE;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isAndroidRecharge(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_ANDROID_RECHARGE;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isProp(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_PROP;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isMaterial(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_MATERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isEquipment(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_EQUIPMENT;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isDiamond(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_DIAMOND;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isGameCoin(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_GAME_COIN;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isGameAndGoldCoin(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            // True for code 19 or 5. For example "5" matches through TYPE_GOLD_COIN, while "17"
            // gives false because TYPE_COIN is not part of this group.
            result = item == TYPE_GAME_COIN || item == TYPE_GOLD_COIN;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isCoin(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            result = item == TYPE_COIN;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isPropAndMaterialAndEquipment(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            // Groups codes 14, 15 and 16 into one check; "17" gives false.
            result = item == TYPE_EQUIPMENT || item == TYPE_PROP || item == TYPE_MATERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isReplaceRecharge(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            // The recharge parent 10 and its Apple 11 and Android 12 codes all count. "13" gives
            // false because it belongs to the first-recharge group instead.
            result = item == TYPE_RECHARGE_PARENT || item == TYPE_APPLE_RECHARGE || item == TYPE_ANDROID_RECHARGE;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isFirstRecharge(String type) {
        boolean result = false;
        try {
            int item = Integer.parseInt(type);
            // Codes 3, 9 and 13 form the first-recharge group. It shares no code with the 10 to 12
            // set in isReplaceRecharge, so no input passes both checks.
            result = item == TYPE_FIRST_RECHARGE_ACCOUNT_CONTINUE || item == TYPE_FIRST_RECHARGE_ACCOUNT || item == TYPE_FIRST_RECHARGE_ACCOUNT_PARENT;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
