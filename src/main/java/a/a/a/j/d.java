/*
 * Payment modes; PiaActivity shows its save-card form only for PAY_WITH_NEW_CARD and registers at
 * once for the rest.
 */
package a.a.a.j;

public enum d {
    PAY_WITH_NEW_CARD,
    SAVE_CARD,
    PAY_WITH_TOKEN_CARD,
    PAY_WITH_VIPPS,
    PAY_WITH_SWISH,
    PAY_WITH_PAYTRAIL
}
