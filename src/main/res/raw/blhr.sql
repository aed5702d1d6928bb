INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('BLHR-FR001', 'Éléphant d''Ivoire', 'Cette carte ne peut pas être détruite par les effets de carte de votre adversaire.', 'TERRE', 'Bête/Effet', 'Ultra Rare', 2200, 2000, 6, NULL, NULL, NULL, NULL, NULL),
('BLHR-FR002', 'Fanfare Royale', 'Invoquez Spécialement 1 monstre de Niveau 4 ou moins depuis votre main.', 'Magie', NULL, 'Secret Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('BLHR-FR003', 'Tambour Majeur', 'Les monstres que vous contrôlez gagnent 100 ATK pour chaque monstre Guerrier que vous contrôlez.', 'FEU', 'Guerrier/Effet', 'Ultra Rare', 1700, 1500, 4, NULL, NULL, NULL, NULL, NULL);
