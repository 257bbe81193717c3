package app.common.util.text;

/**
 * The parcel creators' name for app.util.FragmentLookup.
 */
public class FragmentLookup extends app.util.FragmentLookup {
}
