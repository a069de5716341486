// Stand-in for the lannovo UI SDK's template sort list adapter (closed SDK); the app only declares one.
package com.lannovo.uisdk.adapter

class SortAdapter
