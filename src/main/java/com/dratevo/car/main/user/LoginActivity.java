/*
 * Declares an empty public class with no fields, methods or behavior of its own.
 */
package com.dratevo.car.main.user;

public class LoginActivity {
}
