package com.dorvira.nrd;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f050021;

    public static int purple_200 = 0x7f0500ca;

    public static int purple_500 = 0x7f0500cb;

    public static int purple_700 = 0x7f0500cc;

    public static int teal_200 = 0x7f0500da;

    public static int teal_700 = 0x7f0500db;

    public static int white = 0x7f0500e2;

    private color() {}
  }

  public static final class drawable {
    public static int ic_chem_30_marker = 0x7f07006b;

    public static int ic_chemigation_unselect = 0x7f07006c;

    public static int ic_flow_meter_full_green = 0x7f07006e;

    public static int ic_fm_green_30_marker = 0x7f07006f;

    public static int ic_fm_red_30_marker = 0x7f070070;

    public static int ic_irrigation_well = 0x7f070071;

    public static int ic_launcher_background = 0x7f070073;

    public static int ic_launcher_foreground = 0x7f070074;

    public static int ic_mi_well_30_marker = 0x7f070075;

    public static int ic_mon_well_30_marker = 0x7f070076;

    public static int ic_monitoring_well = 0x7f070077;

    public static int ic_municipal_well = 0x7f07007c;

    public static int ic_well_30_marker = 0x7f07007d;

    public static int icon_chemigation_c = 0x7f07007e;

    public static int icon_flow_meter_green_c = 0x7f07007f;

    public static int icon_flow_meter_red_c = 0x7f070080;

    public static int icon_flow_meter_white_c = 0x7f070081;

    public static int icon_irrigation_well_c = 0x7f070082;

    public static int icon_monitoring_well_c = 0x7f070083;

    public static int icon_municipal_well_c = 0x7f070084;

    private drawable() {}
  }

  public static final class mipmap {
    public static int app_icon = 0x7f0d0000;

    public static int ic_launcher = 0x7f0d0001;

    public static int ic_launcher_foreground = 0x7f0d0002;

    public static int ic_launcher_round = 0x7f0d0003;

    private mipmap() {}
  }

  public static final class raw {
    public static int amplifyconfiguration = 0x7f100000;

    public static int awsconfiguration = 0x7f100001;

    private raw() {}
  }

  public static final class string {
    public static int add_level_cut = 0x7f11001b;

    public static int add_level_hold = 0x7f11001c;

    public static int add_level_is_dry = 0x7f11001d;

    public static int add_level_level = 0x7f11001e;

    public static int add_level_mp = 0x7f11001f;

    public static int add_level_no_level = 0x7f110020;

    public static int add_level_note = 0x7f110021;

    public static int add_level_title = 0x7f110022;

    public static int add_reading_add_photo_button_text = 0x7f110023;

    public static int add_reading_advanced_options_button_text = 0x7f110024;

    public static int add_reading_date_title = 0x7f110025;

    public static int add_reading_note_title = 0x7f110026;

    public static int add_reading_reading_title = 0x7f110027;

    public static int add_reading_save_reading_button_text = 0x7f110028;

    public static int add_reading_title = 0x7f110029;

    public static int additional_details_title = 0x7f11002a;

    public static int app_name = 0x7f11002d;

    public static int created_by_dropdown = 0x7f110046;

    public static int crop_planted = 0x7f110047;

    public static int crop_yield = 0x7f110048;

    public static int crop_yield_units = 0x7f110049;

    public static int flood_acres = 0x7f110080;

    public static int level_type_dropdown = 0x7f110087;

    public static int mapbox_access_token = 0x7f11008c;

    public static int measurement_equipment_dropdown = 0x7f1100af;

    public static int new_record_title = 0x7f1100d7;

    public static int nitrogen_title = 0x7f1100d8;

    public static int other_irr_acres = 0x7f1100dc;

    public static int route_add_level = 0x7f1100e7;

    public static int route_add_read = 0x7f1100e8;

    public static int route_auth = 0x7f1100e9;

    public static int route_data_collection = 0x7f1100ea;

    public static int route_flow_meter_details = 0x7f1100eb;

    public static int route_home = 0x7f1100ec;

    public static int route_map = 0x7f1100ed;

    public static int route_settings = 0x7f1100ee;

    public static int route_splash = 0x7f1100ef;

    public static int route_tract_details = 0x7f1100f0;

    public static int route_tract_inspection = 0x7f1100f1;

    public static int route_well_details = 0x7f1100f2;

    public static int save_level = 0x7f1100f3;

    public static int save_report = 0x7f1100f4;

    public static int settings_app_settings_header_text = 0x7f1100f9;

    public static int settings_auth_description_text = 0x7f1100fa;

    public static int settings_credentials_header_text = 0x7f1100fb;

    public static int settings_invalid_credentials_description = 0x7f1100fc;

    public static int settings_invalid_credentials_title = 0x7f1100fd;

    public static int settings_password_hint_text = 0x7f1100fe;

    public static int settings_privacy_policy_text = 0x7f1100ff;

    public static int settings_save_photos_text = 0x7f110100;

    public static int settings_sign_out_button_text = 0x7f110101;

    public static int settings_sync_button_text = 0x7f110102;

    public static int settings_sync_complete_toast_text = 0x7f110103;

    public static int settings_username_hint_text = 0x7f110104;

    public static int settings_validation_error_dialog_button = 0x7f110105;

    public static int settings_validation_error_dialog_description = 0x7f110106;

    public static int settings_validation_error_dialog_title = 0x7f110107;

    public static int sprinkler_acres = 0x7f110109;

    public static int tillage_practices = 0x7f11010f;

    public static int water_level_method_dropdown = 0x7f110120;

    public static int water_level_source_dropdown = 0x7f110121;

    public static int year = 0x7f110122;

    private string() {}
  }

  public static final class style {
    public static int Theme_Nrdandroid = 0x7f1201db;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    public static int path_provider = 0x7f140003;

    private xml() {}
  }
}
