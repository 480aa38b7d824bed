package com.melnevel.jiuzhou.entity;

/**
 * The shop, kept in MyApplication.shopEntity. Nothing in the app loads one yet, so it holds no
 * fields.
 */
public class ShopEntity {
}
