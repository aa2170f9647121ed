package app.network.asset

/** The account cipher answer; nothing in the app reads its fields yet. */
class CipherData
