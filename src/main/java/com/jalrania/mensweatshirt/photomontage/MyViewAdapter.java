/*
 * An empty public class with no fields and no methods.
 */
package com.jalrania.mensweatshirt.photomontage;

public class MyViewAdapter {
}
