/*
 * An empty public class that declares no state and no behaviour.
 */
package com.jalrania.mensweatshirt.photomontage;

public class ShowImageModel {
}
