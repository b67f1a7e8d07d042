/*
 * Stand-in for the second protection runtime entry class: it works as JniLib1513068853 does.
 */
package com.bangcle.andJni;

public class JniLib1514513231 extends JniLib1513068853 {
}
