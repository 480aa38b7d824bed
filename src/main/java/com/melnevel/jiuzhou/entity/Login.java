package com.melnevel.jiuzhou.entity;

/**
 * The signed-in user, kept in MyApplication.login. Nothing in the app signs in yet, so it holds no
 * fields.
 */
public class Login {
}
