/*
 * Empty marker interface with no members.
 */
package cn.com.zalrivik.venvy.view;

public abstract interface ViewMarker
{
}
