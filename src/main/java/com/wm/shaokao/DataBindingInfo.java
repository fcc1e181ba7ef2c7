/*
 * Declares an empty class with no fields or methods.
 */
package com.wm.shaokao;

public class DataBindingInfo {}
